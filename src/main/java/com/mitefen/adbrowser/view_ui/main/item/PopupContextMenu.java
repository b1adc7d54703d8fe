/*
 * Full-screen browser menu dialog whose entries report actions as numeric codes to the hosting
 * Context's OnItemClickListener. Setters enable or disable back, forward, favourite and share and
 * swap their icons or colours, and the click handlers check the same flags, so a disabled entry
 * does nothing. Most entries close the dialog after reporting, but the favourite toggle does not.
 * setDefaultData must be called before the first entry responds, because only it gives that entry
 * a label and a handler.
 */
package com.mitefen.adbrowser.view_ui.main.item;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.databinding.PopupContextMenuBinding;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;

public class PopupContextMenu extends Dialog implements View.OnTouchListener {

    private PopupContextMenuBinding binding;
    private OnItemClickListener listener;

    /**
     * Back, forward and favourite start disabled and sharing starts enabled, until the setters
     * below change them.
     */
    private boolean backAble = false;
    private boolean forwardAble = false;

    private boolean favoriteAble = false;
    private boolean favorite = false;

    private boolean sharable = true;

    public PopupContextMenu(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public PopupContextMenu(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initLayout(context);
    }

    protected PopupContextMenu(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initLayout(context);
    }

    private void initLayout(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_context_menu, null, true);
        setContentView(binding.getRoot());

        Window window = getWindow();

        // The window fills the screen with a transparent background and no dimming, so the page
        // behind stays visible while the touchable base covers it.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(getContext().getDrawable(android.R.color.transparent));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // The listener is taken only from a Context that implements OnItemClickListener, and every
        // handler below calls it.
        if (context instanceof OnItemClickListener) {
            this.listener = (OnItemClickListener) context;
        }

        // touching outside the menu container closes the popup
        binding.popupContextMenuBase.setOnTouchListener(this);
        // Setting a listener, even null, marks the container clickable, so touches inside the menu
        // are consumed there and never reach the base's dismiss handler.
        binding.popupContextMenuContainer.setOnClickListener(null);

        binding.contextMenuBaseBack.setOnClickListener(v -> {
            if (backAble) {
                listener.onItemClicked(99900, null);
                super.dismiss();
            }
        });

        binding.contextMenuBaseForward.setOnClickListener(v -> {
            if (forwardAble) {
                listener.onItemClicked(99901, null);
                super.dismiss();
            }
        });

        // Reports 99902 with "DEL" when the page is already a favourite and "ADD" otherwise, and
        // leaves the menu open.
        binding.contextMenuBaseFavorite.setOnClickListener(v -> {
            if (favoriteAble) {
                if(favorite) {
                    listener.onItemClicked(99902,"DEL");
                }else {
                    listener.onItemClicked(99902,"ADD");
                }
            }
        });

        binding.contextMenuBaseHome.setOnClickListener(v -> {
            listener.onItemClicked(99903, null);
            super.dismiss();
        });

        binding.contextMenuBaseNewtab.setOnClickListener(v -> {
            listener.onItemClicked(99906, null);
            super.dismiss();
        });

        // Share (99907) and add to home (99911) both depend on sharable, which matches
        // setShareEnabled recolouring both entries together.
        binding.contextMenuBaseShare.setOnClickListener(v -> {
            if(sharable) {
                listener.onItemClicked(99907, null);
                super.dismiss();
            }
        });

        binding.contextMenuBaseHistory.setOnClickListener(v -> {
            listener.onItemClicked(99908, null);
            super.dismiss();
        });

        binding.contextMenuBaseFavorites.setOnClickListener(v -> {
            listener.onItemClicked(99909, null);
            super.dismiss();
        });

        binding.contextMenuBaseSetting.setOnClickListener(v -> {
            listener.onItemClicked(99910, null);
            super.dismiss();
        });

        binding.contextMenuBaseAddHome.setOnClickListener(v -> {
            if(sharable) {
                listener.onItemClicked(99911, null);
                super.dismiss();
            }
        });

    }

    /**
     * Chooses the first entry from the stored access token. An empty token gives a login entry
     * that reports 99904 with "LOGIN"; any other value gives a my-info entry that reports 99905
     * with "MY_INFO". Returns this so calls can be chained.
     */
    public PopupContextMenu setDefaultData(){

        String tokenAccess = ManagerPreference.getTokenAccess(getContext());

        if(tokenAccess.equals("")){
            binding.contextMenuBaseFirst.setText(R.string.context_login);
            binding.contextMenuBaseFirst.setOnClickListener(v -> {
                listener.onItemClicked(99904, "LOGIN");
                super.dismiss();
            });
        }else {
            binding.contextMenuBaseFirst.setText(R.string.context_myinfo);
            binding.contextMenuBaseFirst.setOnClickListener(v -> {
                listener.onItemClicked(99905, "MY_INFO");
                super.dismiss();
            });
        }

        return this;
    }

    /**
     * Returning false leaves the touch event unconsumed; the dialog has already been dismissed at
     * that point.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        super.dismiss();
        return false;
    }

    /**
     * The flags and icons are updated together, so each icon matches the state the back and
     * forward handlers check.
     */
    public void setBackForward(boolean back, boolean forward) {
        backAble = back;
        forwardAble = forward;

        if (backAble) {
            binding.contextMenuBaseBack.setImageResource(R.mipmap.browser_back_on);
        } else {
            binding.contextMenuBaseBack.setImageResource(R.mipmap.browser_back_off);
        }

        if(forwardAble) {
            binding.contextMenuBaseForward.setImageResource(R.mipmap.browser_forward_on);
        }else {
            binding.contextMenuBaseForward.setImageResource(R.mipmap.browser_forward_off);
        }
    }

    /**
     * When favoritAble is false the off icon is shown whatever isFavorite is, and the favourite
     * handler ignores taps.
     */
    public void setFavorite(boolean isFavorite, boolean favoritAble) {
        this.favoriteAble = favoritAble;
        this.favorite = isFavorite;

        if(!favoritAble) {
            binding.contextMenuBaseFavorite.setImageResource(R.mipmap.browser_favorites_off);
            return;
        }

        if(isFavorite) {
            binding.contextMenuBaseFavorite.setImageResource(R.mipmap.browser_favorites_on);
        }else {
            binding.contextMenuBaseFavorite.setImageResource(R.mipmap.browser_favorites_off);
        }
    }

    /**
     * Passes false as favoritAble, so after this call the favourite entry shows the off icon and
     * ignores taps, whatever favorite is.
     */
    public void setBackForwardFavorite(boolean back, boolean forward, boolean favorite) {
        setBackForward(back,forward);
        setFavorite(favorite,false);
    }

    /**
     * The colours come from string resources read by Color.parseColor, so those strings must hold
     * colour text such as "#RRGGBB", or parsing throws IllegalArgumentException.
     */
    public void setShareEnabled(boolean sharable) {
        this.sharable = sharable;

        if(sharable) {
            binding.contextMenuBaseShare.setTextColor(Color.parseColor(getContext().getString(R.string.color_greyish_brown)));
            binding.contextMenuBaseAddHome.setTextColor(Color.parseColor(getContext().getString(R.string.color_greyish_brown)));
        }else {
            binding.contextMenuBaseShare.setTextColor(Color.parseColor(getContext().getString(R.string.color_greyish)));
            binding.contextMenuBaseAddHome.setTextColor(Color.parseColor(getContext().getString(R.string.color_greyish)));
        }
    }
}
