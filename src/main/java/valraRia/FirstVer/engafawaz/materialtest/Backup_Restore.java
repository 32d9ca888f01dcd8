/*
 * Shows a dialog whose RecyclerView displays the groups and children of Restore_Backup_Adapter
 * through an expandable item manager. onCreateView creates the manager from any saved state and
 * lets it wrap the adapter. It then installs the wrapped adapter, an item animator and a vertical
 * linear layout.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

public class Backup_Restore extends DialogFragment {

    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    /**
     * These fields are static, so they refer to the most recently created dialog and are replaced
     * each time onCreateView runs.
     */
    private static RecyclerView mRecyclerView;
    private static RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
    private static RecyclerView.Adapter mWrappedAdapter;
    public static Restore_Backup_Adapter mAdapter;

    LinearLayoutManager mvLayoutManager;

    public Backup_Restore() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_Theme_AppCompat_Dialog);

        View view = inflater.inflate(R.layout.restore_backup, null);

        // Reads the manager's state saved under this key when the fragment is recreated; on a
        // first creation the manager starts from null.
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;

        final GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.Backup_recyclerview);

        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        mAdapter = new Restore_Backup_Adapter(mRecyclerViewExpandableItemManager);
        // The RecyclerView receives the wrapped adapter, not mAdapter, so the manager drives
        // mAdapter through it.
        mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(mAdapter);

        mRecyclerView.setAdapter(mWrappedAdapter);
        mRecyclerView.setItemAnimator(animator);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getAppContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        return view;
    }

}
