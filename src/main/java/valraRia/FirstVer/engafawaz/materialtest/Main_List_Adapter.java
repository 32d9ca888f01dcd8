/*
 * Drives an expandable RecyclerView list of saved locations. Each location has one header row,
 * with a single row of action buttons beneath it. The expandable item manager gets group and child
 * counts, IDs and view holders from this adapter, and mainData holds the rows on screen. Tapping a
 * header collapses the group opened last, expands the tapped one and shows edit and delete
 * buttons. The child row offers share, directions, call and note actions, all built from the same
 * location entry. The filter narrows mainData by name against a saved full copy, and
 * updateDataSet, DeleteRow and Update reload from Main_List and clear that copy.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Main_List_Adapter extends RecyclerView.Adapter<Main_List_Adapter.myMainViewHolder> implements ExpandableItemAdapter<Main_List_Adapter.myMainViewHolder,Main_List_Adapter.myChildViewHolder>, Filterable
{

    /**
     * Returned as the ID of every child row, whatever its group; it stays 0 unless code elsewhere
     * assigns it.
     */
    public static long childId = 0;
    public static long Groupid;
    /**
     * Rows being shown. It starts as an empty immutable list, so both counts return 0 before data
     * arrives. The filter and the reload methods replace the whole list rather than changing it.
     */
    List<Information_Main_List> mainData = Collections.emptyList();
    ChildInfo childData;
    private LayoutInflater inflater;
    public static int currentGroupPosition,currentChildPosition;
    public static RecyclerView mRecycler;
    public static LinearLayoutManager mLayoutM;
    final String PREF_FILE_NAME="Lang";
    /**
     * Group last expanded by a header tap. A tap on a collapsed header first collapses this group,
     * so that path keeps at most one group open.
     */
    public static int ExpandedGroup=0;
    public static RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
    public static Context mcontext;
    public FragmentManager fM;
    DeleteConfirmation deleteConfirmation;
    public static boolean LongClicked=false;
    /**
     * Full list the filter searches. It is set to null whenever data is reloaded, so the next
     * filter starts from the fresh list rather than an old one.
     */
    private List<Information_Main_List> orig;
    public Main_List_Adapter()
    {
    }

    /**
     * The context, expandable manager, layout manager and RecyclerView go into static fields, so
     * the adapter built last supplies the values every holder and click handler reads. The holder
     * constructors read mcontext, so it must be set before any row is created.
     */
    public Main_List_Adapter(Context context, List<Information_Main_List> GetData ,ChildInfo Child_Info
                             ,RecyclerViewExpandableItemManager recyclerViewExpandableItemManager
                             ,LinearLayoutManager mLayoutManager, RecyclerView mRecyclerView, FragmentManager fragmentManager)
    {
        mRecyclerViewExpandableItemManager=recyclerViewExpandableItemManager;
        inflater = LayoutInflater.from(context);
        mainData = GetData;
        childData = Child_Info;
        mcontext = context;
        // Stable IDs come from getGroupId, so each header row is identified by its LocId rather
        // than by its position.
        setHasStableIds(true);
        mLayoutM = mLayoutManager;
        mRecycler = mRecyclerView;
        // With no cache of bound off-screen views, a row that scrolls back into view is bound
        // again. That rebind redraws its buttons and colour from the current expanded state.
        mRecycler.setItemViewCacheSize(0);
        mLayoutM.setStackFromEnd(false);
        mLayoutM.setOrientation(LinearLayoutManager.VERTICAL);
        fM = fragmentManager;

    }

    @Override
    public myMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(myMainViewHolder holder, int position) {
    }

    @Override
    public int getItemCount()
    {
        return mainData.size();
    }

    @Override
    public int getGroupCount() {
        return mainData.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Every location has exactly one child: the row of four action buttons.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group ID is the location's LocId, matching the stable IDs enabled in the
        // constructor. Two entries with the same LocId would report the same ID.
        return mainData.get(groupPosition).LocId;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports the same static ID, since each group has only one child.
        return Main_List_Adapter.childId;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // Headers use a single view type, so any created header holder can be reused for any
        // location.
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public myMainViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType)
    {
        Log.d("OnCreateView Holder","called from position"+viewType);
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without adding the view; the RecyclerView attaches it later.
        View view = inflater.inflate(R.layout.main_single_row,viewGroup,false);
        myMainViewHolder holder = new myMainViewHolder(view);
        return holder;

    }

    @Override
    public myChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.child_single_row,viewGroup,false);

        myChildViewHolder holder = new myChildViewHolder(view);
        return holder;
    }



    @Override
    public void onBindGroupViewHolder(final myMainViewHolder holder, final int groupPosition, int viewType) {

        // Tagging the row with its own holder lets code that has only the row view get back to the
        // holder.
        holder.itemView.setTag(holder);
        Log.d("OnBind","called from position"+groupPosition);
        final Information_Main_List currentLocName = mainData.get(groupPosition);

        // The look is rebuilt from the manager's expanded state on every bind. Expanded rows hide
        // the divider, show edit and delete and use the pressed background; collapsed rows do the
        // opposite.
        if (mRecyclerViewExpandableItemManager.isGroupExpanded(groupPosition)) {
            holder.BelowDivider.setVisibility(View.INVISIBLE);
            holder.EditButton.setVisibility(View.VISIBLE);// If List Clicked By User Then Show Edit & Delete Button for Location Name
            holder.DeleteButton.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(MyApplication.getAppContext().getResources().
                    getColor(R.color.bg_item_normal_pressed_state));
        }
        else {
            holder.BelowDivider.setVisibility(View.VISIBLE);
            holder.EditButton.setVisibility(View.INVISIBLE);
            holder.DeleteButton.setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundColor(MyApplication.getAppContext().getResources().
                    getColor(R.color.bg_swipe_item_neutral));

        }

        holder.Location_Names.setText(currentLocName.Location_Name);
        holder.itemView.setClickable(true);

        holder.EditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the entry's fields as captured at bind time to Main_List.EDIT_INFO.
                Main_List.EDIT_INFO(currentLocName.LocId, currentLocName.Location_Name, currentLocName.Phone_Number,
                        currentLocName.Note, currentLocName.Location_Latitude, currentLocName.Location_Longitude);

            }
        });

        holder.DeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the row before asking, so the action row is gone while the
                // confirmation is shown.
                mRecyclerViewExpandableItemManager.collapseGroup(groupPosition);
                deleteConfirmation = new DeleteConfirmation();
                // groupPosition is the position at bind time. It stays in use until the row is
                // bound again.
                deleteConfirmation.AskToConfirm(groupPosition,currentLocName.Location_Name);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the expanded state at click time, not at bind time, so each tap toggles
                // the group. The button and background changes are applied to this holder right
                // away rather than waiting for a rebind.
                if (mRecyclerViewExpandableItemManager.isGroupExpanded(groupPosition)) {
                    mRecyclerViewExpandableItemManager.collapseGroup(groupPosition);
                    holder.EditButton.setVisibility(View.INVISIBLE);
                    holder.DeleteButton.setVisibility(View.INVISIBLE);
                    holder.itemView.setBackgroundColor(MyApplication.getAppContext().getResources().
                            getColor(R.color.bg_swipe_item_neutral));

                } else {
                    // Scrolls the tapped header to 75 pixels below the top of the list before
                    // expanding. For example, with group 2 open, a tap on group 5 collapses 2,
                    // expands 5 and stores 5 in ExpandedGroup.
                    mLayoutM.scrollToPositionWithOffset(groupPosition, 75);
                    mRecyclerViewExpandableItemManager.collapseGroup(ExpandedGroup);
                    mRecyclerViewExpandableItemManager.expandGroup(groupPosition);
                    holder.EditButton.setVisibility(View.VISIBLE);// If List Clicked By User Then Show Edit & Delete Button for Location Name
                    holder.DeleteButton.setVisibility(View.VISIBLE);
                    holder.itemView.setBackgroundColor(MyApplication.getAppContext().getResources().
                            getColor(R.color.bg_item_normal_pressed_state));
                    ExpandedGroup = groupPosition;
                }


            }
        });


    }

    @Override
    public void onBindChildViewHolder(myChildViewHolder childHolder, int groupPosition, int childPosition, int viewType) {

        // Reads the parent location by groupPosition, because the child row holds no data of its
        // own.
        final Information_Main_List currentLocInfo = mainData.get(groupPosition);
        // Coordinates become text through Double.toString. For example, latitude 24.5 and
        // longitude 46.25 put 24.5,46.25 into the map links.
        final String CurrentLat = Double.toString(currentLocInfo.Location_Latitude);
        final String CurrentLong = Double.toString(currentLocInfo.Location_Longitude);

        // Uses the same pressed background as an expanded header, so the header and its action row
        // look like one block.
        childHolder.itemView.setBackgroundColor(MyApplication.getAppContext().getResources().
                getColor(R.color.bg_item_normal_pressed_state));
        childHolder.Share.setClickable(true);
        childHolder.Share.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Context context = MyApplication.getAppContext();
                // The language is read on each tap, not at bind time, so a changed setting applies
                // to rows already on screen. It comes from the Lang file under key Langu,
                // defaulting to ENGLISH. Any value other than ENGLISH or Arabic matches no case,
                // and nothing is shared.
                SharedPreferences LangSharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
                String TheLanguage = LangSharedPreferences.getString("Langu", "ENGLISH");

                switch(TheLanguage)
                {
                    case "ENGLISH":
                        String shareBody = "Place Name:  "+currentLocInfo.Location_Name+"\n"+
                                "http://maps.google.com/maps?q=loc:"+CurrentLat+","+CurrentLong+"\n";
                        // ACTION_SEND with plain text and a chooser lets the user pick any app
                        // that accepts text.
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "This place is shared with you from 'Known' App.\n  ");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        mcontext.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        break;
                    case "Arabic":
                        // Builds the same message as the English case, with Arabic labels and an
                        // Arabic chooser title.
                        String AshareBody = "إسم المكان:  "+currentLocInfo.Location_Name+"\n"+
                                "http://maps.google.com/maps?q=loc:"+CurrentLat+","+CurrentLong+"\n";
                        Intent AsharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        AsharingIntent.setType("text/plain");
                        AsharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "تمت مشاركة المكان من تطبيق Known\n");
                        AsharingIntent.putExtra(Intent.EXTRA_TEXT, AshareBody);
                        mcontext.startActivity(Intent.createChooser(AsharingIntent, "مشاركة بإستخدام"));
                        break;

                }


            }
        });

        childHolder.GetDirection.setClickable(true);
        childHolder.GetDirection.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // daddr makes the saved coordinates the destination of a directions request.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr="+CurrentLat+","+CurrentLong));
                mcontext.startActivity(intent);

            }
        });

        childHolder.Call.setClickable(true);
        childHolder.Call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer; the user still has to place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+currentLocInfo.Phone_Number));
                mcontext.startActivity(intent);
            }
        });

        childHolder.Note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Creates a new Note_Dialog on each tap and passes it the entry's fields as
                // captured at bind time.
                Note_Dialog noteDialog = new Note_Dialog();
                noteDialog.ShowNoteD(currentLocInfo.LocId,currentLocInfo.Location_Name, currentLocInfo.Phone_Number,
                        currentLocInfo.Note, currentLocInfo.Location_Latitude, currentLocInfo.Location_Longitude
                );

            }
        });

    }

    @Override
    public void onBindGroupViewHolder(myMainViewHolder holder, int groupPosition, int viewType, List<Object> payloads) {
        // Payloads are ignored, so any partial update rebinds the whole header.
        onBindGroupViewHolder(holder, groupPosition, viewType);
    }

    @Override
    public void onBindChildViewHolder(myChildViewHolder holder, int groupPosition, int childPosition, int viewType, List<Object> payloads) {
        // Payloads are ignored here too, so the action row is fully rebound and its listeners
        // replaced.
        onBindChildViewHolder(holder, groupPosition, childPosition, viewType);
    }

    @Override
    public boolean onHookGroupExpand(int groupPosition, boolean fromUser) {
        // Allows every expand request.
        return true;
    }

    @Override
    public boolean onHookGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        return onHookGroupExpand(groupPosition, fromUser);
    }

    @Override
    public boolean onHookGroupCollapse(int groupPosition, boolean fromUser) {
        // Allows every collapse request.
        return true;
    }

    @Override
    public boolean onHookGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
        return onHookGroupCollapse(groupPosition, fromUser);
    }

    @Override
    public boolean getInitialGroupExpandedState(int groupPosition) {
        // All groups start collapsed.
        return false;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(myMainViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning false keeps the manager from expanding or collapsing on a tap by itself. In
        // this class, groups change through the header click listener and the delete button.
        return false;
    }

    /**
     * Header holder. It caches the name label, the edit and delete buttons and the divider, and
     * stores the expand flags set by the manager.
     */
    class myMainViewHolder extends RecyclerView.ViewHolder implements ExpandableItemViewHolder, View.OnLongClickListener
    {

        View mView;
        TextView Location_Names;
        ImageButton EditButton,DeleteButton;
        public Long GroupId;
        int GroupPosition;
        ImageView BelowDivider;
        private int mExpandStateFlags;

        public myMainViewHolder(View itemView) {

            super(itemView);
            mView=itemView;
            setIsRecyclable(true);
            Location_Names = (TextView)itemView.findViewById(R.id.Location_Name);
            EditButton = (ImageButton) itemView.findViewById(R.id.Edit_Button);
            DeleteButton = (ImageButton) itemView.findViewById(R.id.Delete_Button);
            BelowDivider = (ImageView) itemView.findViewById(R.id.Devider_Below);
            // Both buttons are tinted with the primaryDark colour once, when the holder is
            // created.
            EditButton.setColorFilter(mcontext.getResources().getColor(R.color.primaryDark));//Edit button Color Change
            DeleteButton.setColorFilter(mcontext.getResources().getColor(R.color.primaryDark));//Delete Button Color Change
            GroupPosition=getPosition();
            // Loads the font from assets for each new holder and applies it with a text size of
            // 15sp.
            Typeface myCutomFont = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/DroidSansArabic.ttf");
            Location_Names.setTypeface(myCutomFont);
            Location_Names.setTextSize(15);
            // Buttons start hidden; onBindGroupViewHolder shows them when the group is expanded.
            EditButton.setVisibility(View.INVISIBLE);
            DeleteButton.setVisibility(View.INVISIBLE);
            this.itemView.setOnLongClickListener(this);
            this.itemView.setBackgroundColor(mcontext.getResources().getColor(R.color.trans));

        }


        @Override
        public void setExpandStateFlags(int flags) {
            // Flags are written by the expandable manager and read back through
            // getExpandStateFlags; this class does not read them itself.
            mExpandStateFlags=flags;
        }

        @Override
        public int getExpandStateFlags() {
            return mExpandStateFlags;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns false, so the long press is not consumed.
            return false;
        }

    }

    /**
     * Child holder. It caches the four action buttons, tints them and keeps the expand flags the
     * manager sets.
     */
    class myChildViewHolder extends  RecyclerView.ViewHolder implements ExpandableItemViewHolder
    {
        ImageButton Call,Note,Share,GetDirection;
        public Long ChildId;
        int ChildPosition;
        private int mExpandStateFlags;

        public myChildViewHolder(View itemView) {
            super(itemView);
            // Sets the pressed background at creation; onBindChildViewHolder sets it again on
            // every bind.
            itemView.setBackgroundColor(MyApplication.getAppContext().getResources().
                    getColor(R.color.bg_item_normal_pressed_state));
            Call  = (ImageButton)itemView.findViewById(R.id.Call_Phone_Icon);
            Note = (ImageButton)itemView.findViewById(R.id.Note_Icon);
            Share=(ImageButton)itemView.findViewById(R.id.Share_Icon);
            GetDirection=(ImageButton)itemView.findViewById(R.id.GetDirection_Icon);
            Share.setColorFilter(mcontext.getResources().getColor(R.color.primaryDark));//Share button Color Change
            Note.setColorFilter(mcontext.getResources().getColor(R.color.primaryDark));//Note Button Color Change
            Call.setColorFilter(mcontext.getResources().getColor(R.color.primaryDark));//Call Button Color Change
            GetDirection.setColorFilter(mcontext.getResources().getColor(R.color.primaryDark));//Get Direction Button Color Change
            ChildPosition = getPosition();
        }



        @Override
        public void setExpandStateFlags(int flags) {
            mExpandStateFlags=flags;
        }

        @Override
        public int getExpandStateFlags() {
            return mExpandStateFlags;
        }
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the result and redraws all rows, so getGroupCount
                // follows the filtered size.
                mainData = (ArrayList<Information_Main_List>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                List<Information_Main_List> results = new ArrayList<Information_Main_List>();
                // orig is captured on the first filtering after the list is loaded, and later
                // queries search that list rather than the already narrowed mainData.
                if (orig == null)
                    orig = mainData;

                if (constraint != null) {
                    if (orig != null & orig.size() > 0) {
                        for (Information_Main_List location : orig) {
                            // Matching is a case-sensitive substring test: "Caf" matches "Cafe"
                            // and "My Cafe" but not "cafe". An empty constraint matches every
                            // name.
                            if (location.Location_Name.contains(constraint.toString()))
                                results.add(location);
                        }
                    }
                    oReturn.values = results;
                }
                return oReturn;
            }
        };
        return filter;
    }


    /**
     * Reloads from Main_List, clears the saved filter copy and reports a single insertion at
     * position Id instead of redrawing every row.
     */
    public void updateDataSet(int Id){
        mainData=Main_List.getLocations();
        orig=null;
        notifyItemInserted(Id);
    }
    /**
     * Deletes from the database by name rather than by position, then reloads, clears the filter
     * copy and redraws all rows.
     */
    public void DeleteRow(int Pos, String Name){
        MyApplication.getWritableDatabase().DeleteRow(Name);
        mainData=Main_List.getLocations();
        orig=null;
        notifyDataSetChanged();
    }
    /**
     * Reloads from Main_List, drops the saved filter copy and redraws all rows.
     */
    public void Update(){
        mainData=Main_List.getLocations();
        orig=null;
        notifyDataSetChanged();
    }
}
