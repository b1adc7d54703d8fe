/*
 * Renders one history row: title, URL, a thumbnail loaded with Glide or a text fallback, and a
 * date line shown only on the first row of each day. ActivityHistory's adapter calls setPosition
 * and setData on each bind. Clicks on the open and delete buttons are passed to the
 * OnItemClickListener found through the context, with the URL or the stored position as data.
 */
package com.mitefen.adbrowser.view_ui.history.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.ItemHistoryBinding;
import com.mitefen.adbrowser.service.sqlite.model.History;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Calendar;
import java.util.Date;

public class ItemHistory extends BaseComponent {

    private ItemHistoryBinding binding;

    private OnItemClickListener listener;
    private String url;
    private int position;


    public ItemHistory(Context context) {
        super(context);
    }

    public ItemHistory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemHistory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemHistory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        // The layout is inflated into this view itself, and RecyclerView layout params are set so
        // the row fills the list width.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_history, this, true);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Without a context that implements OnItemClickListener, the listener stays null and
        // onClick ignores every tap.
        if (getContext() instanceof OnItemClickListener) {
            listener = (OnItemClickListener) getContext();
        }

        binding.itemHistoryButton.setOnClickListener(v -> onClick(v));
        binding.itemHistoryDeleteButton.setOnClickListener(v -> onClick(v));
    }

    private void onClick(View v) {
        if (listener == null) {
            return;
        }

        // The open button sends the URL; any other button, here the delete button, sends the row
        // position.
        if (v.getId() == R.id.item_history_button) {
            listener.onItemClicked(v.getId(), url);
        } else {
            listener.onItemClicked(v.getId(), position);
        }
    }

    public void setData(History history) {
        url = history.URL;
        binding.itemHistoryTitle.setText(history.TITLE);

        // The fallback text starts hidden and is shown only when there is no image URL or Glide
        // fails to load it. Clearing the image when there is none stops a recycled row from
        // keeping the previous entry's picture.
        binding.itemHistoryText.setVisibility(GONE);
        binding.itemHistoryText.setText(BaseUtil.getHostIcon(url));
        if (history.getImageUrl() != null) {
            Glide.with(getContext()).load(history.getImageUrl())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            binding.itemHistoryText.setVisibility(VISIBLE);
                            // Returning false lets Glide go on with its normal handling of the
                            // failure or the loaded drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.itemHistoryImage);
        } else {
            Glide.with(getContext()).clear(binding.itemHistoryImage);
            binding.itemHistoryText.setVisibility(VISIBLE);
        }
        binding.itemHistoryUrl.setText(history.URL);

        // today is setDefaultTimeCalendar applied to now, and yesterday is one day before it.
        // Entries at or after today get the today string, entries after yesterday get the
        // yesterday string, and older ones get an empty prefix; history_date is appended, and the
        // whole string is the pattern passed to getFormattedDate with REG_DATE.
        Calendar calendar = Calendar.getInstance();
        calendar = BaseUtil.setDefaultTimeCalendar(calendar);
        long today = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, -1);
        long yesterday = calendar.getTimeInMillis();

        String dateTitle = today <= history.REG_DATE ? getContext().getString(R.string.history_today)
                :  yesterday < history.REG_DATE ? getContext().getString(R.string.history_yesterday) : "";
        dateTitle += getContext().getString(R.string.history_date);

        binding.itemHistoryDate.setText(BaseUtil.getFormattedDate(dateTitle, new Date(history.REG_DATE)));

        setDate(history.isDate);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Both branches are needed because rows are recycled, and a row may have shown a header for
     * its previous entry.
     */
    private void setDate(boolean isDate) {
        if (isDate) {
            binding.itemHistoryDate.setVisibility(VISIBLE);
        } else {
            binding.itemHistoryDate.setVisibility(View.GONE);
        }
    }

}
