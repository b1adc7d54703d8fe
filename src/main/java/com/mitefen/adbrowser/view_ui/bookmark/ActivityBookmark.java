/*
 * Shows the stored bookmarks in a list and lets the user edit them. Taps return a URL to the
 * caller, and edit mode adds check, select all, delete, drag and per-item editing. All edits
 * change only the in-memory bookmarks list. Nothing is written until the top bar action clears the
 * stored bookmarks, rewrites the list with ORDER renumbered, and then leaves edit mode. Leaving
 * edit mode in any way reloads from the database, which discards unsaved changes. The adapter
 * reads the activity's bookmarks, isEditMode and helper fields directly.
 */
package com.mitefen.adbrowser.view_ui.bookmark;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.databinding.ActivityBookmarkBinding;
import com.mitefen.adbrowser.service.ServiceSqlite;
import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.mitefen.adbrowser.view_component.CommonHolder;
import com.mitefen.adbrowser.view_component.topbar.TopBar;
import com.mitefen.adbrowser.view_ui.bookmark.item.ItemBookmark;
import com.mitefen.adbrowser.view_ui.main.item.tab.ItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ActivityBookmark extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }



    //==============================================================================================
    // DECLARE
    //==============================================================================================
    private ActivityBookmarkBinding binding;
    private ServiceSqlite service;

    private AdapterBookmark adapter;
    /**
     * This is the working copy the adapter shows; deletions, moves and edits land here first.
     */
    private ArrayList<Bookmark> bookmarks = new ArrayList<>();

    /**
     * Index of the row sent to ActivityBookmarkEdit; onActivityResult puts the returned bookmark
     * back at this same index.
     */
    private int editPosition;
    /**
     * Read by the adapter on each bind to decide how each row is drawn.
     */
    private boolean isEditMode = false;

    /**
     * Kept in a field so a row's drag handle can start a drag through onMove.
     */
    private ItemTouchHelper helper;

    //==============================================================================================
    // INITIALIZE
    //==============================================================================================
    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bookmark);
        service = new ServiceSqlite(getApplicationContext());
        adapter = new AdapterBookmark();
        binding.bookmarkTopBar.setTitle(R.string.context_bookmark);

        // The result arrives in resultGetBookmarks, which replaces the list contents and refreshes
        // the adapter.
        service.getBookmarks(this::resultGetBookmarks);

        adapter = new AdapterBookmark();

        binding.bookmarkList.setHasFixedSize(true);
        binding.bookmarkList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.bookmarkList.setAdapter(adapter);
        // The callback forwards drag events to the adapter's onItemMove and onItemMoved.
        helper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter));
        helper.attachToRecyclerView(binding.bookmarkList);

        binding.bookmarkEditButton.setOnClickListener(v -> setEditMode(true));

        binding.bookmarkAllButton.setOnClickListener(v -> {

            // checkStatus returns true only when every row is checked, so this toggles everything.
            // For example, 3 of 5 checked gives false, and all 5 become true; 5 of 5 checked
            // unchecks all of them.
            boolean newValue = !checkStatus();
            for (Bookmark bookmark : bookmarks) bookmark.isChecked = newValue;
            adapter.notifyDataSetChanged();

            // Called again so the delete and select-all colours match the new checked state.
            checkStatus();
        });

        binding.bookmarkDeleteButton.setOnClickListener(v -> {


            // The iterator's remove lets rows be dropped during the loop without a
            // ConcurrentModificationException.
            for (Iterator<Bookmark> iterator = bookmarks.iterator(); iterator.hasNext(); ) {
                Bookmark bookmark = iterator.next();
                if (bookmark.isChecked) iterator.remove();
            }

            adapter.notifyDataSetChanged();
            checkStatus();

            // Deleting only changes the list, so the save action is enabled to persist it.
            binding.bookmarkTopBar.setActionActive(true);
        });

        // The save action starts disabled and is enabled only after a delete, move or edit.
        binding.bookmarkTopBar.setActionActive(false);
    }

    //==============================================================================================
    // INHERITED
    //==============================================================================================
    @Override
    public void onBackPressed() {
        // The hardware back key takes the same path as the top bar back button, so in edit mode it
        // leaves edit mode instead of closing.
        onTopBarButtonClicked(TopBar.TopBarType.BACK);
    }

    //==============================================================================================
    // CALLBACK
    //==============================================================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.showProgress();

        // A cancelled edit returns no data and leaves the list unchanged. The requestCode is not
        // checked, so any OK result with data replaces the row at editPosition.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bookmark bookmark = data.getParcelableExtra("bookmark");

            bookmarks.remove(editPosition);
            bookmarks.add(editPosition, bookmark);

            binding.bookmarkTopBar.setActionActive(true);
            adapter.notifyDataSetChanged();
        }
        super.dismissProgress();
    }

    //==============================================================================================
    // FUNCTION
    //==============================================================================================

    private boolean checkStatus() {
        // Three states: none checked hides delete; all checked also highlights select-all. With an
        // empty list the check == 0 branch wins, so the result is false.
        int check = 0;
        for (Bookmark bookmark : bookmarks) if (bookmark.isChecked) check++;

        boolean result = false;

        if (check == 0) {
            binding.bookmarkDeleteButton.setVisibility(View.GONE);
            binding.bookmarkDeleteText.setTextColor(Color.parseColor(getString(R.string.color_light_peach)));
            binding.bookmarkAllText.setTextColor(Color.parseColor(getString(R.string.color_warm_grey)));
        }
        else if (check == bookmarks.size()) {
            binding.bookmarkDeleteButton.setVisibility(View.VISIBLE);
            binding.bookmarkDeleteText.setTextColor(Color.parseColor(getString(R.string.color_salmon)));
            binding.bookmarkAllText.setTextColor(Color.parseColor(getString(R.string.color_dodger_blue)));

            result = true;
        }
        else {
            binding.bookmarkDeleteButton.setVisibility(View.VISIBLE);
            binding.bookmarkDeleteText.setTextColor(Color.parseColor(getString(R.string.color_salmon)));
            binding.bookmarkAllText.setTextColor(Color.parseColor(getString(R.string.color_warm_grey)));
        }

        return result;
    }

    /**
     * Row appearance depends on isEditMode, so the whole list is rebound after a switch.
     */
    private void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;

        if (isEditMode) {

            binding.bookmarkEditText.setVisibility(View.GONE);

            binding.bookmarkAllText.setVisibility(View.VISIBLE);
            binding.bookmarkDeleteText.setVisibility(View.VISIBLE);
            binding.bookmarkSeparator.setVisibility(View.VISIBLE);

            binding.bookmarkTopBar.setTitle(R.string.bookmark_edit_title);
            // Showing the action label turns the top bar action into the save button for this
            // mode.
            binding.bookmarkTopBar.setAction(R.string.bookmark_edit_complete);

            checkStatus();
            adapter.notifyDataSetChanged();
        }
        else {
            binding.bookmarkEditText.setVisibility(View.VISIBLE);

            binding.bookmarkAllText.setVisibility(View.GONE);
            binding.bookmarkDeleteText.setVisibility(View.GONE);
            binding.bookmarkSeparator.setVisibility(View.GONE);

            binding.bookmarkTopBar.setTitle(R.string.context_bookmark);
            binding.bookmarkTopBar.setAction(null);

            // The reload throws away unsaved deletions, moves and checks, and the action is
            // disabled again.
            service.getBookmarks(this::resultGetBookmarks);
            binding.bookmarkTopBar.setActionActive(false);

        }
    }

    /**
     * Saving is a chain of steps: clear the stored bookmarks, then write the list, then leave edit
     * mode. Each step runs in the callback of the one before.
     */
    private void setEdit() {

        super.showProgress();

        service.clearBookmarks(this::resultClearBookmarks);
    }

    private void resultClearBookmarks(ServiceSqlite.BookmarkResult result) {

        // ORDER is set to the current list index so the stored order follows the drag order. For
        // example, a row dragged from index 2 to 0 is saved with ORDER 0.
        for (int i=0;i<bookmarks.size();i++) bookmarks.get(i).ORDER = i;

        service.setBookmarks(bookmarks, this::resultSetBookmarks);
    }

    private void resultSetBookmarks(ServiceSqlite.BookmarkResult result) {

        // setEditMode(false) also reloads from the database, so the list shows what was just
        // written.
        setEditMode(false);
        super.dismissProgress();
        super.shortToast(R.string.toast_complete_edit_bookmarks);
    }

    private void resultGetBookmarks(List<Bookmark> bookmarks) {

        // The list is cleared first so repeated loads replace the rows and never add duplicates.
        this.bookmarks.clear();

        if (bookmarks.size() == 0) {
            binding.emptyCase.setVisibility(View.VISIBLE);
        }
        else {
            this.bookmarks.addAll(bookmarks);
            binding.emptyCase.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    //==============================================================================================
    // LISTENER
    //==============================================================================================
    @Override
    public void onTopBarButtonClicked(TopBar.TopBarType type) {
        switch (type) {
            case BACK:
                // In edit mode, back leaves edit mode without saving; otherwise the activity
                // closes with no result set.
                if (isEditMode) {
                    setEditMode(false);
                }
                else {
                    finish();
                }
                break;
            case ACTION:
                setEdit();
                break;
        }
    }

    /**
     * Rows are bound straight from the activity's bookmarks list; drag moves swap entries in that
     * same list.
     */
    class AdapterBookmark extends RecyclerView.Adapter<CommonHolder> implements ItemTouchHelperCallback.ItemTouchHelperListener {

        @Override
        public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommonHolder(new ItemBookmark(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(CommonHolder holder, int position) {
            ItemBookmark view = (ItemBookmark) holder.itemView;
            view.setEditMode(isEditMode);
            view.setData(bookmarks.get(position));
            // The listener keeps the position from bind time, so it stays correct only while rows
            // are rebound after each structural change.
            view.setListener(new ItemBookmark.OnItemBookListener() {
                @Override
                public void onCheck(boolean isChecked) {
                    bookmarks.get(position).isChecked = isChecked;
                    notifyItemChanged(position);

                    // Refreshes the delete and select-all controls after each single check change.
                    checkStatus();
                }

                @Override
                public void onEdit() {
                    editPosition = position;

                    Intent intent = new Intent(ActivityBookmark.this, ActivityBookmarkEdit.class);
                    intent.putExtra("bookmark", bookmarks.get(position));

                    // Request code 0; the reply is handled by onActivityResult.
                    callActivityResult(intent, 0);
                }

                @Override
                public void onMove() {
                    helper.startDrag(holder);
                }

                @Override
                public void onClicked(String url) {
                    // The tapped URL goes back to the caller under "KEY_URL", and the screen
                    // closes.
                    Intent intent = new Intent();
                    intent.putExtra("KEY_URL", url);
                    setResult(Activity.RESULT_OK, intent);

                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return bookmarks.size();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Called for each step of a drag, so a long drag becomes a series of adjacent swaps.
            Collections.swap(bookmarks, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemMoved() {
            // A full rebind after the drop refreshes every row's captured position; enabling the
            // action allows the new order to be saved.
            notifyDataSetChanged();
            binding.bookmarkTopBar.setActionActive(true);
        }

        @Override
        public void onItemRemove(int position) {

        }
    }

}
