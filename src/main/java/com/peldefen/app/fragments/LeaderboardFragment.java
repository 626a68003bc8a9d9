/*
 * Shows a leaderboard screen: it hides the content area, queues a batch that syncs the leaderboard
 * and the user's ranking through the injected sync managers, and then fills the screen from the
 * local database. The batch listener, or the catch block if the batch cannot start, reveals the
 * content with a fade and staggered slides, dismisses the progress dialog and calls
 * showLeaderboard. showLeaderboard reads the ranking and items on the UI thread and builds a grid
 * on tablets or a list on phones, both backed by ItemAdapter. The back key and the scenario button
 * both replace this screen with the group home fragment.
 */
package com.peldefen.app.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.config.GroupConfigManager;
import com.peldefen.app.config.Groupconfig;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.LeaderboardItem;
import com.peldefen.app.database.Organization;
import com.peldefen.app.database.UserRanking;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.sync.IThreadBatchCompletedListener;
import com.peldefen.app.sync.LeaderboardSyncManager;
import com.peldefen.app.sync.UserLeaderboardSyncManager;
import com.peldefen.app.sync.WebServiceThreadPoolExecutor;
import com.peldefen.app.utils.AndroidDevice;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@FragmentContentView(R.layout.fragment_leaderboard)
public class LeaderboardFragment extends BaseFragment {

    @InjectView(R.id.text_my_stats) @Optional TextView mTextMyStats;
    @InjectView(R.id.text_my_rank_text) @Optional TextView mTextMyRankText;
    @InjectView(R.id.text_my_rank) @Optional TextView mTextMyRank;
    @InjectView(R.id.text_my_points) @Optional TextView mTextMyPoints;

    @InjectView(R.id.leaderboard_items_grid) @Optional GridView mLeaderboardItemsGrid;
    @InjectView(R.id.leaderboard_list) @Optional ListView mLeaderboardItemsList;
    @InjectView(R.id.image_my_rank_arrow) @Optional ImageView mMyRankArrow;

    @Inject LeaderboardSyncManager mLeaderboardSyncManager;
    @Inject UserLeaderboardSyncManager mUserLeaderboardSyncManager;

    @Inject ActivityFragmentManager mActivityFragmentManager;
    @Inject DbManager mDbManager;
    @Inject IContentReader mContentReader;
    @Inject GroupConfigManager mManager;
    @Inject AnalyticsManager mAnalytics;
    @Inject AndroidDevice mAndroidDevice;

    /**
     * Shown as non-cancelable from the start of the sync until the batch completes or fails to
     * start; the batch listener and the catch block share it so either can dismiss it.
     */
    ProgressDialog progressDialog;
    WebServiceThreadPoolExecutor threadPoolExecutor;

    /**
     * Rows read from the database in showLeaderboard; the tablet layout reorders a copy, while the
     * phone layout hands this list to the adapter directly.
     */
    private List<LeaderboardItem> items;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //make background invisible by default
        setBackgroundVisibility(View.INVISIBLE);

        // The organization name is set only when an organization is stored; otherwise the label
        // keeps its layout text.
        TextView mOrganizationName = (TextView) getActivity().findViewById(R.id.text_view_leaderboard_organization);
        Organization organization = mDbManager.getExistingOrganization();
        if(organization != null)
            mOrganizationName.setText(organization.name);


        Button btnSelectSenario = (Button) getActivity().findViewById(R.id.leaderboard_select_scenerio_btn);

        // A null config falls through to the else branch, so the scenario button stays visible and
        // active; only a config whose scenarios value is not exactly "enabled" hides it.
        Groupconfig mGroupConfig = mManager.getGroupConfig();
        if(mGroupConfig != null
                &&!mGroupConfig.scenarios.equals("enabled")) {

            btnSelectSenario.setVisibility(View.GONE);

            //Clear the Improve Your Rank text
            TextView mTextImproveRanking = (TextView)getActivity().findViewById(R.id.text_improve_ranking);
            mTextImproveRanking.setText("");
        } else {

            // Replaces this screen with the group home fragment taken from the App's object graph.
            btnSelectSenario.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)getActivity()).replaceFragment(((App)getActivity().getApplication()).get(GroupHomeFragment.class));
                }
            });
        }

        //get information from web service
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Leaderboard Update");
        progressDialog.setCancelable(false);
        progressDialog.show();

        threadPoolExecutor = new WebServiceThreadPoolExecutor(getActivity());

        // Both sync managers are queued before the batch starts, so one listener call covers both.
        try {
            threadPoolExecutor.addToQueue(mLeaderboardSyncManager,null);
            threadPoolExecutor.addToQueue(mUserLeaderboardSyncManager,null);

            progressDialog.setMessage("Retrieving leaderboard details...");

            // The listener ignores hasException and the error list, so the leaderboard is shown
            // from whatever the database holds, whether the sync succeeded or not.
            threadPoolExecutor.startBatch(new IThreadBatchCompletedListener() {
                @Override
                public void onBatchCompleted(boolean hasException, List<Exception> e) {
                    //show background
                    setBackgroundVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    showLeaderboard();
                }
            });
        } catch (Exception ex) {

            //log the failure
            Log.e(getClass().getName(), String.valueOf(ex.getMessage()));
            //we failed to start thread pool but still show available leaderboard
            setBackgroundVisibility(View.VISIBLE);
            progressDialog.dismiss();
            showLeaderboard();
        }

        //send analytics
        mAnalytics.sendLeaderboardPageView();
    }

    /**
     * Posts to the UI thread so it can be called from the batch listener as well as from
     * onActivityCreated; the ranking header is filled before the items are read and laid out.
     */
    private void showLeaderboard() {

        //do this in ui thread as it includes UI manipulation
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUserRanking();
                items = mDbManager.getLeaderBoard();
                // Tablets get the grid and the header fonts; phones get the list and keep the
                // layout's fonts.
                if(mAndroidDevice.isTablet()){
                    LeaderboardFragment.this.buildLeaderboardLand();
                    asignFonts();
                } else {
                    LeaderboardFragment.this.buildLeaderboardPort();
                }
            }
        });
    }

    private void buildLeaderboardPort() {
        if(mLeaderboardItemsList!=null) {
            mLeaderboardItemsList.setAdapter(new ItemAdapter(items));
        }
    }



    /**
     * Example: with five items the right index starts at Math.round(2.5) = 3, and alternating
     * picks give items 0, 3, 1, 4, 2, so the left column reads 0 to 2 and the right reads 3 and 4;
     * with four items it starts at 2, giving 0, 2, 1, 3.
     */
    private void buildLeaderboardLand() {
        if(mLeaderboardItemsGrid!=null) {

            //interleave the first and second half so the two grid columns each read top to bottom
            int mRightIndex = Math.round((items.size()/2f)), mLeftIndex = 0;

            ArrayList<LeaderboardItem> mRearrangedList = new ArrayList<LeaderboardItem>();

            for(int i=0; i<items.size();i++){
                if(i%2==0){
                    mRearrangedList.add(items.get(mLeftIndex++));
                } else {
                    mRearrangedList.add(items.get(mRightIndex++));
                }

            }

            mLeaderboardItemsGrid.setAdapter(new ItemAdapter(mRearrangedList));
        }

    }



    /**
     * Fills the header from the stored ranking; when no ranking is stored, the header views keep
     * their layout contents.
     */
    private void updateUserRanking() {
        Organization organization = mDbManager.getExistingOrganization();
        UserRanking userRanking = mDbManager.getUserRanking();


        TextView mSummaryDetails = (TextView)getActivity().findViewById(R.id.text_my_stats_summary);

        if(userRanking!=null) {
            mTextMyRank.setText(String.valueOf(userRanking.rank));
            mTextMyPoints.setText(String.valueOf(userRanking.points));

            // The top-ten message needs a rank from 1 to 10 and a stored organization, whose name
            // is formatted into the string; otherwise the summary text is left as it is.
            if (userRanking.rank <= 10 && userRanking.rank > 0 && organization!=null) {
                mSummaryDetails.setText(String.format(getString(R.string.leaderboard_you_are_top_ten), organization.name));
            }

            //set ranking status icon
            UserRanking.RankingStatus rankingStatus = mDbManager.getUserRankingStatus();
            // Up and no_change both show the green arrow, down shows the red arrow, and any other
            // status shows a dash.
            switch (rankingStatus) {
                case up:
                    mMyRankArrow.setImageResource(R.drawable.green_arrow_hi_res);
                    break;
                case down:
                    mMyRankArrow.setImageResource(R.drawable.red_arrow_hi_res);
                    break;
                case no_change:
                    mMyRankArrow.setImageResource(R.drawable.green_arrow_hi_res);
                    break;
                default:
                    mMyRankArrow.setImageResource(R.drawable.dash);
                    break;
            }
        }
    }

    /**
     * Backs both the grid and the list; it keeps the list it is given and reads rows by position.
     */
    class ItemAdapter extends BaseAdapter{

        List<LeaderboardItem> items;

        public ItemAdapter(List<LeaderboardItem> items){
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so a new row is inflated only when no convertView is offered, and
            // every field, including the advocate label's visibility, is set again on each call.
            if(convertView == null)
                convertView = getLayoutInflater(null).inflate(R.layout.leaderboard_item, null);

            TextView text_name;
            TextView text_advocate;
            TextView text_points;
            text_name      = (TextView)convertView.findViewById(R.id.text_name);
            text_advocate  = (TextView)convertView.findViewById(R.id.text_advocate);
            text_points    = (TextView)convertView.findViewById(R.id.text_points);

            text_name.setTypeface(mBoldFont);
            text_advocate.setTypeface(mBoldFont);
            text_points.setTypeface(mThinFont);

            String mPositionString = String.valueOf(items.get(position).rank);

            // Rank 3 gives the name line "3.  " followed by the display name, and 120 points give
            // "120 PTS".
            text_name.setText(mPositionString + ".  " + items.get(position).displayName);
            if(!items.get(position).advocate)
                text_advocate.setVisibility(View.INVISIBLE);
            else
                text_advocate.setVisibility(View.VISIBLE);

            text_points.setText(items.get(position).points + " PTS");

            return convertView;
        }
    }

    /**
     * Applies the inherited fonts to the header views; it is called only on tablets.
     */
    private void asignFonts() {
        mTextMyStats.setTypeface(mThinFont);
        mTextMyRankText.setTypeface(mLightFont);
        mTextMyRank.setTypeface(mBoldFont);
        mTextMyPoints.setTypeface(mMediumFont);
    }

    /**
     * Looks up the content area on the activity each time; making it visible also starts the
     * entrance animation, while hiding it does not.
     */
    private void setBackgroundVisibility(int backgroundVisibility) {
        LinearLayout mLeaderboardLayout = (LinearLayout) getActivity().findViewById(R.id.leaderboard_content_area_layout);
        mLeaderboardLayout.setVisibility(backgroundVisibility);
        //animate
        if(backgroundVisibility==View.VISIBLE) {
            animateViews(mLeaderboardLayout);
        }
    }

    /**
     * The parent fades from transparent to opaque over 1200 ms and keeps its final state, while
     * each child slides in, even-index children from the right and odd ones from the left; each
     * starts 100 ms after the one before, so the third child starts at 200 ms.
     */
    private void animateViews(LinearLayout mLeaderboardLayout) {
        ArrayList<View> mModuleLayouts = new ArrayList<View>();

        //save children into arraylist
        for(int i=0;i<mLeaderboardLayout.getChildCount();i++){
            mModuleLayouts.add(mLeaderboardLayout.getChildAt(i));
        }

        //animate parent
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f );
        mLeaderboardLayout.startAnimation(fadeIn);
        fadeIn.setDuration(1200);
        fadeIn.setFillAfter(true);

        int offset=0;
        //animate children
        for(int i=0;i<mModuleLayouts.size();i++){
            //load animation
            Animation animation = AnimationUtils.loadAnimation(getActivity(), (i % 2 == 0) ? R.anim.slde_in_right_ease_in : R.anim.slide_in_left_ease_in);
            animation.setStartOffset(offset);
            offset+=100;
            //assign animation to layout
            mModuleLayouts.get(i).startAnimation(animation);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment as the current one each time it comes back to the foreground.
        mActivityFragmentManager.setCurrentFragment(this);
    }

    @Override
    public boolean onBackKeyPressed() {
        // Returns true even when detached, so the back press is always consumed; when attached, it
        // swaps in the group home fragment.
        if (getActivity() != null)
            ((MainActivity)getActivity()).replaceFragment(((App)getActivity().getApplication()).get(GroupHomeFragment.class));

        return true;
    }
}
