/*
 * Grid of eight bookmark slots on the home screen, filled from a list of Bookmark records.
 * initLayout collects the eight unit views in slot order. setBookMarkList hides every slot, can
 * put an add button in slot 0, fills the following slots with bookmarks, and turns slot 7 into a
 * "more" button once the list reaches it. The single flag is also passed to each unit as its
 * isHome value.
 */
package com.mitefen.adbrowser.view_ui.main.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemHomeBookmarkBinding;
import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class ItemHomeBookMark extends BaseComponent {

    private ItemHomeBookmarkBinding binding;

    private List<ItemHomeBookMarkUnit> items;
    private List<String> bookMarkList = new ArrayList<>();

    public ItemHomeBookMark(Context context) {
        super(context);
    }

    public ItemHomeBookMark(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemHomeBookMark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemHomeBookMark(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_home_bookmark, this, true);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        items = new ArrayList<>();
        items.add(binding.item1);
        items.add(binding.item2);
        items.add(binding.item3);
        items.add(binding.item4);
        items.add(binding.item5);
        items.add(binding.item6);
        items.add(binding.item7);
        items.add(binding.item8);
    }

    public void setBookMarkList(RequestManager requestManager, List<Bookmark> list, boolean single) {
        for (ItemHomeBookMarkUnit item : this.items) {
            item.setVisibility(View.INVISIBLE);
        }

        if (single) {
            items.get(0).setAdd();
            items.get(0).setVisibility(View.VISIBLE);
        }
        // A null list is treated as empty, so only the add slot (if enabled) is shown and the
        // second row is hidden.
        if (list == null) {
            list = new ArrayList<>();
        }
        initRows(list.size());

        for (int i = 0; i < list.size(); i++) {
            // the first slot is taken by the "add" button when enabled
            int index = single ? i + 1 : i;

            // Example: with single true and 10 bookmarks, bookmarks 0 to 5 fill slots 1 to 6, then
            // i = 6 reaches slot 7, which becomes "more" and ends the loop. With single false,
            // bookmarks 0 to 6 fill slots 0 to 6 and slot 7 becomes "more" at i = 7.
            if (index == 7) {
                items.get(7).setMore();
                items.get(7).setVisibility(View.VISIBLE);
                break;
            }
            items.get(index).setData(requestManager, list.get(i), single);
            items.get(index).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The count is the number of bookmarks and does not include the add slot: 3 hides the second
     * row, while 4 or more shows it.
     */
    private void initRows(int i) {
        if (i < 4) {
            binding.itemBookMarkRow2.setVisibility(GONE);
        } else {
            binding.itemBookMarkRow2.setVisibility(VISIBLE);
        }
    }
}
