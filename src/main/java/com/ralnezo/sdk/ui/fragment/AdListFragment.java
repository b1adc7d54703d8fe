/*
 * Shows the advertisement list, plus an optional rolling banner pager of offers, and keeps both in
 * step with the data observed from GadListViewModel. onActivityCreated builds the adapter and then
 * subscribes to five lists. Loaded ads pass through the configured filters once and are kept in
 * ads. Each change to the completed or participation lists then re-runs refreshAdList, which
 * applies the key, tag and target rules and diffs the result into the adapter. Clicking a row or
 * banner records the ad on the view model and opens the detail screen, with a shared-element
 * transition on API 28 and above.
 */
package com.ralnezo.sdk.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.transition.Fade;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ralnezo.sdk.Gad;
import com.ralnezo.sdk.R;
import com.ralnezo.sdk.databinding.FragmentAdListBinding;
import com.ralnezo.sdk.databinding.ItemAdRollingBinding;
import com.ralnezo.sdk.databinding.ItemAdvertisementBinding;
import com.ralnezo.sdk.filter.Filter;
import com.ralnezo.sdk.model.Advertisement;
import com.ralnezo.sdk.model.AdvertisementsResponse;
import com.ralnezo.sdk.repo.GadRepository;
import com.ralnezo.sdk.ui.BaseActivity;
import com.ralnezo.sdk.ui.BindingAdapters;
import com.ralnezo.sdk.ui.GadActivity;
import com.ralnezo.sdk.ui.GadDialogActivity;
import com.ralnezo.sdk.ui.adpater.AdListAdapter;
import com.ralnezo.sdk.ui.adpater.AdRollingAdapter;
import com.ralnezo.sdk.ui.adpater.AdvertisementDiffCallback;
import com.ralnezo.sdk.ui.adpater.SelectionDiffCallback;
import com.ralnezo.sdk.viewmodel.GadListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdListFragment extends BaseFragment {

    /**
     * When true, refreshAdList also fills the banner pager; when false the pager is always hidden.
     */
    public boolean showOffers = false;
    /**
     * Server items after every Filter has run; refreshAdList derives the visible list from this,
     * so exclusion changes need no new request.
     */
    public List<Advertisement> ads;
    /**
     * Keys come from the completed list and tags from the participation list; an ad matching
     * either is hidden.
     */
    public List<String> excludedKeys, excludedTags;
    /**
     * Applied in list order, each to the previous filter's output.
     */
    public List<Filter> filters = new ArrayList<>();

    public FragmentAdListBinding binding;
    public AdListAdapter adapter;
    public GadListViewModel listViewModel;

    /**
     * Kept so that each refresh can remove the previous listener before adding a new one, instead
     * of stacking them on the pager.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;

    /**
     * The join list is observed, but it changes nothing on this screen.
     */
    private void onJoinListChanged(ArrayList<String> joinList) {
    }

    /**
     * The first list is copied into the adapter with a full refresh. Later lists are diffed
     * against the adapter's current missions before the copy is swapped in.
     */
    private void onMissionListChanged(ArrayList infos) {

        if (adapter.missions == null) {

            adapter.missions = new ArrayList<>(infos);
            adapter.notifyDataSetChanged();
        } else {

            DiffUtil.calculateDiff(new SelectionDiffCallback(adapter, infos)).dispatchUpdatesTo(adapter);
            adapter.missions = new ArrayList<>(infos);
        }
    }

    /**
     * filterOnly is true here, so the empty-state view keeps its last value while rows appear or
     * disappear.
     */
    private void onCompleteListChanged(ArrayList<String> completeList) {
        excludedKeys = completeList;
        refreshAdList(true);
    }

    private void onAdvertisementsLoaded(AdvertisementsResponse advertisementsResponse) {

        // The fragment hides its own progress view only when hideProgress() returns false.
        if(!hideProgress())binding.progress.setVisibility(View.GONE);

        if (advertisementsResponse == null) {

            Toast.makeText(requireContext(), R.string.error_msg_get_advertisements, Toast.LENGTH_SHORT).show();
        } else {

            // Only code 0 counts as success; any other code shows the server's message, and the
            // current list stays as it is.
            if (advertisementsResponse.getCode() == 0) {

                ads = advertisementsResponse.getItems();

                //필터 적용
                for (Filter f : filters) {

                    // Each filter gets a fresh copy, so it cannot change the list it was given.
                    ads = f.filter(new ArrayList<>(ads));
                }

                refreshAdList(false);
            } else {

                Toast.makeText(requireContext(), advertisementsResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inside a GadActivity the help desk is added over R.id.fragment with fades and a back-stack
     * entry. From any other host, a GadActivity is started with a destination extra naming the
     * help desk.
     */
    public final void onHelpClick(View v){

        BindingAdapters.debounceClick(v);

        if (requireActivity() instanceof GadActivity) {

            setExitTransition(new Fade());

            Fade enter = new Fade();
            Fragment fragment = new HelpDeskFragment();
            fragment.setEnterTransition(enter);

            // commitAllowingStateLoss lets the transaction go through even if the activity state
            // has already been saved, instead of throwing.
            requireFragmentManager().beginTransaction()
                    .add(R.id.fragment, fragment)
                    .addToBackStack("GadDetailActivity")
                    .commitAllowingStateLoss();
        } else {

            Intent intent = new Intent(requireActivity(), GadActivity.class);
            intent.putExtra("destination", "GadHelpDeskFragment");
            startActivity(intent);
        }
    }

    /**
     * Opens the policy page in whatever app handles ACTION_VIEW for that URI.
     */
    public final void onPolicyClick(View v) {

        BindingAdapters.debounceClick(v);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.adsdk.example/page/policy.html")));
    }

    public final void onHomePageClick(View v){

        BindingAdapters.debounceClick(v);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://adsdk.example/")));
    }

    /**
     * Ads are dropped in this order: by key in excludedKeys, then by a non-empty data4 value found
     * in excludedTags, then by a target that rejects the view model's user info. An ad with no
     * target passes the last check. This needs listViewModel to be set.
     */
    private boolean isAdVisible(Advertisement ad) {

        if (excludedKeys != null && excludedKeys.contains(ad.getKey())) {

            return false;
        }

        if (excludedTags != null && !TextUtils.isEmpty(ad.getDetail().getData4())) {

            if (excludedTags.contains(ad.getDetail().getData4())) {

                return false;
            }
        }

        //타겟 적용
        return ad.getTarget() == null || ad.getTarget().isValid(listViewModel.getUserInfo());
    }

    private void onParticipationListChanged(ArrayList<String> participationList) {

        excludedTags = participationList;
        refreshAdList(true);
    }

    /**
     * filterOnly only controls whether the empty-state text is updated. The adapter and the banner
     * pager are always rebuilt.
     */
    public final void refreshAdList(boolean filterOnly) {

        List<Advertisement> adList = new ArrayList<>();

        if (ads != null) {

            adList = Stream.of(ads).filter(this::isAdVisible).collect(Collectors.toList());
        }

        if (!filterOnly) {

            binding.descEmpty.setVisibility(adList.size() > 0 ? View.GONE : View.VISIBLE);
        }

        // The first assignment does a full refresh. After that, the diff callback is built while
        // the adapter still holds the previous list. The new list is set before dispatch, so rows
        // that are rebound see the new items.
        if (adapter.ads == null) {

            adapter.ads = adList;
            adapter.notifyDataSetChanged();
        } else {

            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new AdvertisementDiffCallback(adapter, adList));
            adapter.ads = adList;
            result.dispatchUpdatesTo(adapter);
        }

        List<Advertisement> bannerAds;

        if (!showOffers) {

            bannerAds = new ArrayList<>();
        } else {

            // Banners are at most five ads whose pub offer is "GAD" and that have a detail with a
            // non-empty image1.
            bannerAds = Stream.of(adList).filter((ad) -> "GAD".equals(ad.getPub().getOffer()) && ad.getDetail() != null && !TextUtils.isEmpty(ad.getDetail().getImage1())).limit(5).collect(Collectors.toList());
        }

        int oldCount = bannerAds.size();

        binding.viewpager.setVisibility(bannerAds.size() > 0 ? View.VISIBLE : View.GONE);

        // three copies of the banners; the pager starts in the middle copy and jumps back to it when reaching the last one
        ArrayList<Advertisement> copied = new ArrayList<>(bannerAds);

        copied.addAll(new ArrayList<>(bannerAds));
        copied.addAll(new ArrayList<>(bannerAds));

        Context context = requireContext();

        binding.viewpager.setAdapter(new AdRollingAdapter(context, copied, true, this::onAdClick));

        // Example with 3 banners: the adapter holds 9 pages, with indices 3–5 as the middle copy.
        // The pager starts at 4, the second banner of that copy.
        binding.viewpager.setCurrentItem(oldCount + 1);

        int finalOldCount = oldCount;

        if (bannerPageListener != null) {

            binding.viewpager.removeOnPageChangeListener(bannerPageListener);
        }

        bannerPageListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // With 3 banners this fires at page 7, the second banner of the last copy. The
                // pager then jumps without animation to page 4, which shows the same banner, so
                // the jump is not visible. Only a forward move into the last copy triggers this
                // jump.
                if (position == finalOldCount * 2 + 1) {

                    binding.viewpager.setCurrentItem(finalOldCount + 1, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        binding.viewpager.addOnPageChangeListener(bannerPageListener);
    }

    /**
     * Clicks are ignored while the list is disabled. The ad is stored on listViewModel before the
     * detail screen is launched.
     */
    public final void onAdClick(View view, Advertisement advertisement) {

        if (!binding.adList.isEnabled()) {

            return;
        }

        BindingAdapters.debounceClick(binding.adList);

        listViewModel.setCurrentAdvertisement(advertisement);

        // The background is cleared so the pressed state does not show during the transition.
        // applyRipple restores it 50 ms later.
        view.setBackground(null);
        view.postDelayed(() -> applyRipple(view), 50);

        ArrayList<Pair<View, String>> pairs = new ArrayList<>();

        // The view's tag holds its item binding. A list row shares its whole root as "header",
        // while a banner shares only its image as "image". Any other tag gives no shared element.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            Object o = view.getTag();

            if (o instanceof ItemAdvertisementBinding) {

                ItemAdvertisementBinding itemBinding = (ItemAdvertisementBinding) o;

                itemBinding.getRoot().setTransitionName("header");

                pairs.add(new Pair<>(itemBinding.getRoot(), "header"));
            } else if (o instanceof ItemAdRollingBinding) {

                ItemAdRollingBinding itemBinding = (ItemAdRollingBinding) o;

                itemBinding.image.setTransitionName("image");

                pairs.add(new Pair<>(itemBinding.image, "image"));
            }
        }

        Intent intent = new Intent(requireActivity(), GadDialogActivity.class);
        intent.putExtra("destination", "GadDetailActivity");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            Pair<View, String>[] array = new Pair[pairs.size()];

            for (int i = 0; i < pairs.size(); i++) {

                array[i] = pairs.get(i);
            }

            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), array).toBundle());
        } else {

            startActivity(intent);
        }
    }

    /**
     * Resolves selectableItemBackground from the activity theme, so the restored ripple matches
     * the host's styling.
     */
    private void applyRipple(View view) {

        TypedValue outValue = new TypedValue();

        requireActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        view.setBackgroundResource(outValue.resourceId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The banner is hidden in landscape and shown in portrait, but only when the pager has
        // pages to show.
        if (binding.viewpager.getAdapter() != null && binding.viewpager.getAdapter().getCount() > 0) {

            binding.viewpager.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before the observers are registered, because every callback
        // writes to it.
        adapter = new AdListAdapter(this::onAdClick);

        binding.adList.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(requireContext()), DividerItemDecoration.VERTICAL));
        binding.adList.setAdapter(adapter);

        // Hosts other than BaseActivity get the fragment's own progress view. It is animated only
        // when Gad.PROGRESS_ANIMATION is on and the API level is above Lollipop; otherwise its
        // drawable is removed.
        if (!(requireActivity() instanceof BaseActivity)) {

            if (Gad.PROGRESS_ANIMATION && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

                Animatable animatable = (Animatable) binding.progress.getDrawable();

                animatable.start();
            } else {

                binding.progress.setImageDrawable(null);
            }

            binding.progress.setVisibility(View.VISIBLE);
        }

        // When the repository is not valid, the method stops after a toast. listViewModel stays
        // null, no data is observed, and the help, policy and home-page buttons are not wired.
        if (!GadRepository.getInstance().isValid()) {

            Toast.makeText(requireContext(), R.string.error_restart_app, Toast.LENGTH_SHORT).show();

            return;
        }

        listViewModel = ViewModelProviders.of(this).get(GadListViewModel.class);

        listViewModel.getAdvertisements().observe(getViewLifecycleOwner(), this::onAdvertisementsLoaded);

        listViewModel.getLocalJoinList().observe(getViewLifecycleOwner(), this::onJoinListChanged);

        listViewModel.getLocalMissionList().observe(getViewLifecycleOwner(),this::onMissionListChanged);

        listViewModel.getLocalCompleteList().observe(getViewLifecycleOwner(), this::onCompleteListChanged);

        listViewModel.getLocalParticipationList().observe(getViewLifecycleOwner(), this::onParticipationListChanged);
        binding.help.setOnClickListener(this::onHelpClick);
        binding.policy.setOnClickListener(this::onPolicyClick);
        binding.homePage.setOnClickListener(this::onHomePageClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Context context = requireContext();

        // The inflater is cloned with GadTheme, so the layout is styled the same whatever the host
        // activity's theme is.
        Context themeContext = new ContextThemeWrapper(context, R.style.GadTheme);

        LayoutInflater myInflater = inflater.cloneInContext(themeContext);

        binding = DataBindingUtil.inflate(myInflater, R.layout.fragment_ad_list, container, false);

        return binding.getRoot();
    }

    @Override
    public void onPause() {

        binding.viewpager.pauseAutoScroll();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Auto-scroll is paused first and then resumed, so it is restarted from a paused state
        // each time the fragment resumes.
        binding.viewpager.pauseAutoScroll();

        binding.viewpager.resumeAutoScroll();
    }
}
