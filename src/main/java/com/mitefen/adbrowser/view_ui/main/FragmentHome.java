/*
 * Shows the home list: row 0 holds bookmarks, row 1 holds the SDK ad buttons, and one article row
 * follows for each ad fetched. Each resume reloads the tab count, the bookmarks from SQLite and
 * the first page of ads. When a refresh token exists and the user isn't loaded yet, it also
 * fetches user info, which sets up the reward SDKs once. The ads are kept in the static
 * ActivityMain.sAdnews, which the adapter reads when binding articles. Clicks from the ad row come
 * to onItemClicked and go to the host through numeric codes or open NASWall, but only after user
 * info has loaded.
 */
package com.mitefen.adbrowser.view_ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseFragment;
import com.mitefen.adbrowser.common.BaseResponse;
import com.mitefen.adbrowser.common.OnFragmentInteractionListener;
import com.mitefen.adbrowser.databinding.FragmentHomeBinding;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.ModelError;
import com.mitefen.adbrowser.model.ad.Ad;
import com.mitefen.adbrowser.model.ad.AdUserInfo;
import com.mitefen.adbrowser.model.settings.UserInfo;
import com.mitefen.adbrowser.service.ServiceAd;
import com.mitefen.adbrowser.service.ServiceSqlite;
import com.mitefen.adbrowser.service.ServiceUser;
import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.mitefen.adbrowser.view_component.CommonHolder;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;
import com.mitefen.adbrowser.view_ui.main.item.ItemHomeArticle;
import com.mitefen.adbrowser.view_ui.main.item.ItemHomeBookMark;
import com.mitefen.adbrowser.view_ui.main.item.ItemHomeSdkAd;
import com.bumptech.glide.Glide;
import com.ralnezo.sdk.Gad;
import com.nextapps.naswall.NASWall;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * ITEM. 기본 페이지
 */

public class FragmentHome extends BaseFragment implements OnItemClickListener {

    /**
     * 0-Init
     */

    private OnFragmentInteractionListener listener;

    /**
     * 1-UI Binding
     */

    private FragmentHomeBinding binding;

    /**
     * 2-Scroll Outline
     */

    private AdapterHomeScroll adapter;
    /**
     * Single view instances used directly as rows; itemArticles stays null until ads arrive, so
     * the list then has only 2 rows.
     */
    private ItemHomeBookMark itemBookmarks;
    private ItemHomeSdkAd itemHomeSdkAd;
    private List<ItemHomeArticle> itemArticles;

    /**
     * 3-Item data
     */

    private List<Bookmark> bookmarks = new ArrayList<>();

    /**
     * 4-Download
     */

    private ServiceSqlite serviceSqlite;
    private ServiceAd serviceAd;
    private ServiceUser serviceUser;

    /**
     * Null until user info loads; a non-null userIdx both enables the SDK buttons and stops repeat
     * fetches.
     */
    private String userIdx;
    private String userSex;
    private int userAge;

    /**
     * Makes sure the SDKs are set up only once for each fragment instance.
     */
    private boolean isFirst = true;

    /**
     * [ANDROID라이프 사이클] ---------------------------------------------------------------------------------------------------
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = getBinding(inflater, R.layout.fragment_home, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        serviceSqlite = new ServiceSqlite(getContext());
        serviceAd = new ServiceAd(getContext());
        serviceUser = new ServiceUser(getContext());
        itemBookmarks = new ItemHomeBookMark(getContext());
        itemHomeSdkAd = new ItemHomeSdkAd(getContext());
        // Cleared so the first layout shows only the bookmark and SDK rows.
        itemArticles = null;

        /* Connect to activity*/
        if (getContext() instanceof OnFragmentInteractionListener) {
            // The host gets events only if it implements the listener; otherwise the button
            // handlers below do nothing.
            listener = (OnFragmentInteractionListener) getContext();
        }

        /* Home 리스트 설정 */
        adapter = new AdapterHomeScroll();

        /* TAB 클릭 */
        binding.topTabButton.setOnClickListener(view1 -> {
            // The host reads the numeric codes: 400 for tabs, 200 for the menu, 512 for search.
            if(listener != null) listener.onFragmentInteraction(400, "TAB");
        });

        /* MENU 버튼 */
        binding.topMenuButton.setOnClickListener(view12 -> {
            if(listener != null) listener.onFragmentInteraction(200, "MENU");
        });

        /*SEARCH 버튼*/
        binding.homeSearch.setOnClickListener(view13 -> {
            if(listener != null) listener.onFragmentInteraction(512, "");
        });

        binding.homeScroll.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.homeScroll.setHasFixedSize(false);
        binding.homeScroll.setAdapter(adapter);
        binding.homeScroll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int pos = 0;
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (llm != null) {
                    // A fully visible first row at position 0 means the list is at the top. Any
                    // other result, including -1 when no row is fully visible, raises the app bar.
                    pos = llm.findFirstCompletelyVisibleItemPosition();
                }
                if (pos != 0) {
                    binding.homeAppbar.setElevation(8.0F);
                } else {
                    binding.homeAppbar.setElevation(0.0F);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data reloads on every resume, and the view goes back to the top with the app bar
        // expanded.
        initData();
        binding.homeAppbar.setExpanded(true, false);
        binding.homeScroll.scrollToPosition(0);
    }

    /*HOME 데이터 설정*/
    private void initData()  {

        // Returns before onCreateView has inflated the binding.
        if(binding == null) return;
        /* 상단 Tab 개수 설정*/
        int count = ((ActivityMain)getActivity()).webs.size();
        // The badge shows how many web fragments ActivityMain currently holds.
        binding.topTabWebCount.setText(String.valueOf(count));

        /*북마크 리스트를 불러옴*/
        serviceSqlite.getBookmarks(this::resultGetBookmarks);

        /*광고 리스트를 불러옴*/
        serviceAd.getAds(1,10,this::resultGetAds, null);

        //회원일때 SDK 사용
        if(!ManagerPreference.getTokenRefresh(getContext()).equals("") && userIdx==null){
            // Fetches only for a logged-in user whose info isn't loaded yet; after a failure
            // userIdx stays null, so the next resume tries again.
            serviceUser.getUserInfo(this::getUserInfoSucceed, this::getUserInfoFailed);
        }
    }

    private void getUserInfoSucceed(UserInfo userInfo){
        // Age is the current year minus the birth year plus one, so a birth year equal to the
        // current year gives 1.
        userAge = (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(userInfo.birthYear))+1;
        userSex = userInfo.gender;
        userIdx = userInfo.userIdx.toString();

        //초기화
        if(isFirst){
            // The SDKs are set up with the user's index, sex and age before any ad button can open
            // them.
            NASWall.init(getContext(), false);
            Gad.init(getContext(), "YOUR_GAD_APP_ID", userIdx);
            Gad.setUserInfo(userSex, userAge);
            isFirst = false;
        }
    }

    private void getUserInfoFailed(ModelError modelError) {}

    /*북마크 데이터 처리*/
    private void resultGetBookmarks(List<Bookmark> bookmarks){
        // The list is replaced, and the adapter rebinds row 0 with it.
        this.bookmarks = bookmarks;
        adapter.notifyDataSetChanged();
    }

    /*광고 데이터 처리*/
    private void resultGetAds(BaseResponse.Pagination pagination, List<Ad> ads) {
        // One article view is created per ad, so the row count becomes 2 plus the number of ads;
        // the ad data is read from the static list at bind time.
        ActivityMain.sAdnews = ads;
        itemArticles = new ArrayList<>();
        for (Ad ad : ads) {
            itemArticles.add(new ItemHomeArticle(getContext()));
        }
        adapter.notifyDataSetChanged();
    }

    /*사용자 성별 데이터 처리*/
    private String getGenderValue(String str) {
        // Any value other than "M", including an empty string, maps to the female label.
        return str.equals("M") ? getString(R.string.user_info_male) : getString((R.string.user_info_female));
    }

    /**
     * [ANDROID라이프 사이클] ---------------------------------------------------------------------------------------------------
     */

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops pending Glide loads tied to the bookmark view.
        Glide.with(this).clear(itemBookmarks);
    }

    /**
     * [Event - RecyclerView] ---------------------------------------------------------------------------------------------------
     */

    class AdapterHomeScroll extends RecyclerView.Adapter<CommonHolder> {

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so every row gets its own holder around its
            // single view instance.
            return position;
        }

        @Override
        public int getItemCount() {
            // The two fixed rows plus one per article view.
            return itemArticles == null ? 2: 2 + itemArticles.size();
        }

        @Override
        public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch(viewType) {
                case 0: return new CommonHolder(itemBookmarks);
                case 1: return new CommonHolder(itemHomeSdkAd);
                // Article rows map view type 2 onward to itemArticles index 0 onward.
                default: return new CommonHolder(itemArticles.get(viewType - 2));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull CommonHolder holder, int position) {
            switch(position) {
                case 0:
                    // Row 0 rebinds with whatever bookmark list was last loaded.
                    itemBookmarks.setBookMarkList(Glide.with(FragmentHome.this), bookmarks, true);
                    break;
                case 1:
                    itemHomeSdkAd.setListener(FragmentHome.this);
                    break;
                default: {
                    // Article rows stay unbound while the static ad list is null or empty.
                    if(ActivityMain.sAdnews == null || ActivityMain.sAdnews.size() <= 0) break;
                    ((ItemHomeArticle) holder.itemView).setData(ActivityMain.sAdnews.get(position - 2));
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClicked(int action, Object data) {

        // SDK actions need both a stored refresh token and loaded user info.
        if(!ManagerPreference.getTokenRefresh(getContext()).equals("") && userIdx!=null){

            switch (action){
                //보상형
                case R.id.item_home_sdk_ad_button_iv:
                    // Code 980 gives the host the user index, sex and age for the reward ad.
                    listener.onFragmentInteraction(980, new AdUserInfo(userIdx, userSex, userAge));
                    break;
                //뷰 SDK
                case R.id.item_home_sdk_ad_button_gpa:
                    listener.onFragmentInteraction(990, "");
                    break;
                //리워드1
                case R.id.item_home_sdk_ad_button_mitaps:
                    // "M" and "F" map to NASWall sexes; null or any other value stays unknown.
                    NASWall.SEX gender = NASWall.SEX.SEX_UNKNOWN;
                    if(userSex!=null && userSex.equals("M")){
                        gender = NASWall.SEX.SEX_MALE;
                    }else if(userSex!=null && userSex.equals("F")){
                        gender = NASWall.SEX.SEX_FEMALE;
                    }

                    NASWall.open(getActivity(), userIdx, userAge, gender);
                    break;
            }
        }else{
            // Without login the host gets code 970 and a login toast is shown.
            listener.onFragmentInteraction(970, "");
            shortToast(R.string.toast_alert_login);
        }
    }
}
