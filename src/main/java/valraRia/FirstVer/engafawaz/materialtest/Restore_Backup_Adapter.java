/*
 * Lists two expandable groups, "Restore" and "Backup", each with one child row holding SD card and
 * Drive icon buttons. Rows are built by the ExpandableItemAdapter methods, which a
 * RecyclerViewExpandableItemManager calls, while the plain RecyclerView create and bind methods
 * return null or do nothing. The manager is kept in a static field so that tapping a group's
 * caption expands that group. Because onCheckCanExpandOrCollapseGroup returns false, the manager's
 * own item touches do not toggle groups. Every id is 0, and the holders report expand flags of 0.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.List;

public class Restore_Backup_Adapter extends RecyclerView.Adapter<Restore_Backup_Adapter.myMainViewHolder> implements ExpandableItemAdapter<Restore_Backup_Adapter.myMainViewHolder,Restore_Backup_Adapter.myChildViewHolder> {

     private LayoutInflater inflater;
     /**
      * Static, so creating another adapter replaces the manager that every group click listener
      * uses.
      */
     public static RecyclerViewExpandableItemManager InmRecyclerViewExpandableItemManager;
     /**
      * Group captions indexed by groupPosition; the length of 2 matches getGroupCount, and index 0
      * is "Restore" and index 1 is "Backup".
      */
     String [] mainData;

    public Restore_Backup_Adapter(RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager) {

       InmRecyclerViewExpandableItemManager = mRecyclerViewExpandableItemManager;
        inflater = LayoutInflater.from(MyApplication.getAppContext());
        mainData = new String[] {"Restore", "Backup"};
    }

    /**
     * This plain RecyclerView method returns null; the group and child holders come from
     * onCreateGroupViewHolder and onCreateChildViewHolder below.
     */
    @Override
    public myMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(myMainViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getGroupCount() {
        // Two groups, one per entry of mainData; a larger count would index past the array in
        // onBindGroupViewHolder.
        return 2;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Each group has exactly one child, the row with the two storage icons.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, so these ids do not tell rows apart.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Inflates the caption row for each group; child rows use backup_child_row instead.
     */
    @Override
    public myMainViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {

        View view = inflater.inflate(R.layout.backup_single_row, viewGroup, false);
        myMainViewHolder holder = new myMainViewHolder(view);

        return holder;
    }

    @Override
    public myChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {

        View view = inflater.inflate(R.layout.backup_child_row, viewGroup, false);
        myChildViewHolder holder = new myChildViewHolder (view);



        return holder;
    }

    @Override
    public void onBindGroupViewHolder(myMainViewHolder holder, int groupPosition, int viewType) {
        // The anonymous listener below can only capture a final local, so the position is copied
        // into GP.
        final int GP = groupPosition;
        holder.Location_Names.setText(mainData[groupPosition]);
        holder.Location_Names.setClickable(true);
        holder.Location_Names.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only expands: a tap on an already open group leaves it open, because no collapse
                // is called anywhere in this adapter.
                InmRecyclerViewExpandableItemManager.expandGroup(GP);
            }
        });

    }

    /**
     * Child rows keep the icons and tint set in myChildViewHolder's constructor; no click handlers
     * are attached to them here.
     */
    @Override
    public void onBindChildViewHolder(myChildViewHolder holder, int groupPosition, int childPosition, int viewType) {

    }

    /**
     * The payload overloads ignore the payloads and do a full bind through the plain overloads.
     */
    @Override
    public void onBindGroupViewHolder(myMainViewHolder holder, int groupPosition, int viewType, List<Object> payloads) {
        onBindGroupViewHolder(holder, groupPosition, viewType);
    }

    @Override
    public void onBindChildViewHolder(myChildViewHolder holder, int groupPosition, int childPosition, int viewType, List<Object> payloads) {
        onBindChildViewHolder(holder, groupPosition, childPosition, viewType);
    }

    /**
     * Returning true lets every expand request proceed, including the expandGroup call made from a
     * caption tap.
     */
    @Override
    public boolean onHookGroupExpand(int groupPosition, boolean fromUser) {
        return true;
    }

    @Override
    public boolean onHookGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        return onHookGroupExpand(groupPosition, fromUser);
    }

    @Override
    public boolean onHookGroupCollapse(int groupPosition, boolean fromUser) {
        return true;
    }

    @Override
    public boolean onHookGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
        return onHookGroupCollapse(groupPosition, fromUser);
    }

    /**
     * Every group starts collapsed, so a child row appears only after its caption is tapped.
     */
    @Override
    public boolean getInitialGroupExpandedState(int groupPosition) {
        return false;
    }

    /**
     * Returning false stops the manager from toggling a group on its own touch handling; captions
     * expand only through their click listeners.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(myMainViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        return false;
    }

    class myMainViewHolder extends RecyclerView.ViewHolder implements ExpandableItemViewHolder
    {

        TextView Location_Names ;
        public Long GroupId;
        int GroupPosition;
        ImageView BelowDivider;
        private int mExpandStateFlags;

        public myMainViewHolder(View itemView) {

            super(itemView);
            Location_Names =(TextView) itemView. findViewById(R.id.Backup_Option_Name);
            BelowDivider=(ImageView)itemView.findViewById(R.id.Devider_Below);

            // Loads the Arabic-capable font from assets once per holder and sets the caption to 15
            // sp, the default unit of setTextSize(float).
            Typeface myCutomFont = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/DroidSansArabic.ttf");
            Location_Names.setTypeface(myCutomFont);
            Location_Names.setTextSize(15);
           this.itemView.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.trans));
            setIsRecyclable(true);
        }

        /**
         * Ignores the flags the manager passes, and getExpandStateFlags always reports 0, so the
         * holder carries no expanded state.
         */
        @Override
        public void setExpandStateFlags(int i) {

        }

        @Override
        public int getExpandStateFlags() {
            return 0;
        }
    }

     class myChildViewHolder extends RecyclerView.ViewHolder implements ExpandableItemViewHolder
    {
        public Long ChildId;
        ImageButton SdCard,Gdrive;
        int ChildPosition;
        private int mExpandStateFlags;
        public myChildViewHolder(View itemView) {
            super(itemView);
            // Child rows get a solid background and tinted icons, unlike the transparent group
            // rows.
            itemView.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.bg_item_normal_pressed_state));

            SdCard =(ImageButton )itemView.findViewById(R.id.SD_Icon);
            Gdrive =(ImageButton )itemView.findViewById(R.id.GD_Icon);

            SdCard.setColorFilter(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
            Gdrive.setColorFilter(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        }

        @Override
        public void setExpandStateFlags(int i) {

        }

        @Override
        public int getExpandStateFlags() {
            return 0;
        }
    }
}
