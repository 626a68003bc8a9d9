/*
 * Shows the current organization's discussions in one of two orders, most recent or most popular,
 * chosen by the "mostRecent" argument. onCreateView creates the DiscussionListWrapper, reads that
 * argument and installs the click and scroll listeners. onActivityCreated then builds the adapter
 * over that wrapper and loads page 1. Pages of 12 are fetched through DiscussionManager on a
 * WebServiceThreadPoolExecutor and merged into the wrapper, which the adapter reads. onScroll asks
 * for the next page near the bottom of the list, and a network observer, registered only while
 * resumed, reloads page 1 when connectivity returns.
 */
package com.peldefen.app.fragments;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.azure.DiscussionManager;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.controls.AllDiscussionAdapter;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.models.Discussion;
import com.peldefen.app.models.DiscussionCommentListWrapper;
import com.peldefen.app.models.DiscussionListWrapper;
import com.peldefen.app.sync.IThreadBatchCompletedListener;
import com.peldefen.app.sync.NetworkConnectivityObservable;
import com.peldefen.app.sync.WebServiceThreadPoolExecutor;
import com.peldefen.app.utils.AndroidDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * Each instance serves a single sort order, so a most-recent tab and a most-popular tab are
 * separate fragments.
 */
@FragmentContentView(R.layout.fragment_discussion_internal)
public class AllDiscussionsInternalFragment extends BaseFragment implements AbsListView.OnScrollListener{
    /**
     * These four view fields are filled by the view injector from the layout named in
     * FragmentContentView.
     */
    @InjectView(R.id.listview_alldiscussion)
    ListView mListViewDiscussions;
    @InjectView(R.id.listview_discussion)
    ExpandableListView mExpandableListViewDiscussions;
    @InjectView(R.id.discussions_info_message)
    TextView mDiscussionsInfoMessage;
    @InjectView(R.id.discussion_responses_loading)
    ProgressBar mLoadingSpinner;

    /**
     * These four service fields are set by the Dagger adapter before the fragment's lifecycle
     * methods use them.
     */
    @Inject DbManager mDbManager;
    @Inject
    DiscussionManager mDiscussionManager;
    @Inject
    AndroidDevice mAndroidDevice;
    @Inject
    NetworkConnectivityObservable mNetworkObservable;

    /**
     * The adapter receives mDiscussionListWrapper when it is built. The load callback therefore
     * changes that same object, and notifyDataSetChanged makes the list redraw from it.
     */
    AllDiscussionAdapter mAllDiscussionAdapter;
    DiscussionListWrapper mDiscussionListWrapper;
    String mOrganizationId;
    boolean mMostRecent;
    /**
     * mLoading is true while a page request is in flight, and onScroll checks it so that a second
     * request does not overlap the first.
     */
    boolean mLoading;
    Observer mNetworkConnectivityObserver;
    /**
     * mProgressBar is the footer spinner under the list. It is separate from mLoadingSpinner, the
     * spinner in the layout.
     */
    ProgressBar mProgressBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assumes an organization is already stored. Its id is sent with every page request.
        mOrganizationId = mDbManager.getExistingOrganization().orgId;
        mAllDiscussionAdapter = new AllDiscussionAdapter(getActivity(), mDiscussionListWrapper, mMostRecent);
        mListViewDiscussions.setAdapter(mAllDiscussionAdapter);

        // Page 1 loads here, but the network observer below only takes effect after onResume
        // registers it.
        loadDiscussions(1);
        mExpandableListViewDiscussions.setVisibility(View.GONE);

        mNetworkConnectivityObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // The observable may notify from any thread, so the handler is moved to the UI
                // thread before it touches views.
                AllDiscussionsInternalFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkConnectivityChanged(mAndroidDevice.isNetworkAvailable());
                    }
                });
            }
        };
    }

    /**
     * Only a reconnect reloads page 1. A disconnect leaves the loaded list as it is.
     */
    private void networkConnectivityChanged(boolean connected) {
        if (connected) {
            loadDiscussions(1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mDiscussionListWrapper = new DiscussionListWrapper();

        // Missing arguments make getArguments return null, and the caught exception falls back to
        // the most-popular order.
        try {
            mMostRecent = getArguments().getBoolean("mostRecent", false);
        } catch (Exception err) {
            // If we don't find this in the arguments, it's a new most popular tab instance.
            mMostRecent = false;
        }

        mListViewDiscussions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The next fragment gets a wrapper with only its discussion set, serialized under
                // "data".
                DiscussionCommentListWrapper discussionCommentListWrapper = new DiscussionCommentListWrapper();
                discussionCommentListWrapper.discussion = (Discussion) parent.getItemAtPosition(position);

                Bundle discussionBundle = new Bundle();
                discussionBundle.putSerializable("data", discussionCommentListWrapper);

                DiscussionFragment discussionFragment = new DiscussionFragment();
                discussionFragment.setArguments(discussionBundle);

                ((MainActivity)getActivity()).replaceFragment(discussionFragment);
            }
        });

        // The footer's spinner starts hidden. onScroll shows it while a next page is requested.
        View footerView =  ((getActivity()).getLayoutInflater()).inflate(R.layout.list_item_footer, null);
        mProgressBar = (ProgressBar)footerView.findViewById(R.id.list_item_progressBar);
        mProgressBar.setVisibility(View.GONE);
        mListViewDiscussions.addFooterView(footerView);
        // This fragment is its own scroll listener, so onScroll below drives paging.
        mListViewDiscussions.setOnScrollListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is attached only between onResume and onPause, so a reconnect while paused
        // triggers no load.
        mNetworkObservable.addObserver(mNetworkConnectivityObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        mNetworkObservable.deleteObserver(mNetworkConnectivityObserver);
    }

    /**
     * When offline, this shows the offline message and returns without touching mLoading.
     * Otherwise it sets mLoading, sends organization, page, pageSize 12 and sortOrder ("0" for
     * most recent, "1" for popular), and queues a single call to DiscussionManager. The manager
     * carries its request state, so the parameters and the discussion id are set before the call
     * is queued.
     */
    public void loadDiscussions(final int page) {
        if (mDiscussionManager != null) {
            if (!mAndroidDevice.isNetworkAvailable()) {
                mDiscussionsInfoMessage.setText(getResources().getString(R.string.discussions_content_offline));
                mDiscussionsInfoMessage.setVisibility(View.VISIBLE);
            } else {
                mDiscussionsInfoMessage.setVisibility(View.GONE);
                mLoadingSpinner.setVisibility(View.VISIBLE);
                mLoading = true;

                WebServiceThreadPoolExecutor threadPool = new WebServiceThreadPoolExecutor(getActivity());
                List<Pair<String, String>> queryParams = new ArrayList<Pair<String, String>>();
                queryParams.add(new Pair<String, String>("organization", mOrganizationId));
                queryParams.add(new Pair<String, String>("page", String.valueOf(page)));
                queryParams.add(new Pair<String, String>("pageSize", String.valueOf(12)));

                if(mMostRecent) {
                    queryParams.add(new Pair<String, String>("sortOrder", "0"));
                }
                else {
                    queryParams.add(new Pair<String, String>("sortOrder", "1"));
                }

                mDiscussionManager.setQueryParams(queryParams);
                mDiscussionManager.setDiscussionId(null);

                // A first-page load reattaches the adapter, which clearList may have removed.
                if (page == 1) {
                    mListViewDiscussions.setAdapter(mAllDiscussionAdapter);
                }

                try {
                    // Results are put into a map keyed by discussion id, so an id already present
                    // is overwritten rather than listed twice. The server's page and
                    // more-available values are stored for the next onScroll. If the wrapper is
                    // null, nothing is merged, but mLoading is still cleared so paging can retry.
                    threadPool.addToQueue(mDiscussionManager, new IServiceCaller<DiscussionListWrapper>() {
                        @Override
                        public void onBackgroundTaskComplete(DiscussionListWrapper discussionListWrapper, Exception exception) {
                            if (discussionListWrapper != null) {
                                if (mMostRecent) {
                                    //add to map
                                    for (int i = 0; i < discussionListWrapper.serverDiscussions.size(); i ++) {
                                        mDiscussionListWrapper.newestDiscussions.put(discussionListWrapper.serverDiscussions.get(i).id, discussionListWrapper.serverDiscussions.get(i));
                                    }

                                    mDiscussionListWrapper.moreAvailableNewest = discussionListWrapper.moreAvailableServer;
                                    mDiscussionListWrapper.pageNewest = discussionListWrapper.pageServer;
                                } else {
                                    //add to map
                                    for (int i = 0; i < discussionListWrapper.serverDiscussions.size(); i ++) {
                                        mDiscussionListWrapper.popularDiscussions.put(discussionListWrapper.serverDiscussions.get(i).id, discussionListWrapper.serverDiscussions.get(i));
                                    }
                                    mDiscussionListWrapper.moreAvailablePopular = discussionListWrapper.moreAvailableServer;
                                    mDiscussionListWrapper.pagePopular = discussionListWrapper.pageServer;
                                }

                                mDiscussionListWrapper.total = discussionListWrapper.total;
                                mAllDiscussionAdapter.notifyDataSetChanged();
                            }

                            mLoading = false;
                            mLoadingSpinner.setVisibility(View.INVISIBLE);
                        }
                    });

                    // The batch listener does nothing, because each result is handled in the
                    // per-call callback above.
                    threadPool.startBatch(new IThreadBatchCompletedListener() {
                        @Override
                        public void onBatchCompleted(boolean errorReported, List<Exception> exceptions) {
                        }
                    });
                } catch (Exception err) {
                    // If queuing or starting fails, the loading state is reset so a later scroll
                    // can try again.
                    Log.e(this.getClass().getName(), String.valueOf(err.getMessage()));
                    mLoading = false;
                    mLoadingSpinner.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    /**
     * Empties only the map for this fragment's sort order and detaches the adapter. The next
     * loadDiscussions(1) reattaches it.
     */
    public void clearList() {
        if (mDiscussionListWrapper != null) {
            if (mMostRecent) {
                mDiscussionListWrapper.newestDiscussions.clear();
            } else {
                mDiscussionListWrapper.popularDiscussions.clear();
            }

            mListViewDiscussions.setAdapter(null);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * loadMore is true when more than one row is visible and the last visible row reaches the
     * final row. The footer counts as a row. Example: 12 discussions plus the footer gives
     * totalItemCount 13, so firstVisibleItem 5 with 8 visible gives 13 > 12 and loads, while 7
     * visible gives 12 > 12 and does not. The next page is the stored page plus one, so after page
     * 1 it requests page 2.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mDiscussionListWrapper != null) {
            boolean loadMore = visibleItemCount > 1 && (firstVisibleItem + visibleItemCount > totalItemCount - 1);
            boolean dataSetReturnedMore = false;

            if (mMostRecent) {
                dataSetReturnedMore = mDiscussionListWrapper.moreAvailableNewest;
            } else {
                dataSetReturnedMore = mDiscussionListWrapper.moreAvailablePopular;
            }

            if (loadMore && dataSetReturnedMore && !mLoading) {
                mProgressBar.setVisibility(View.VISIBLE);

                if (mMostRecent) {
                    loadDiscussions(mDiscussionListWrapper.pageNewest + 1);
                } else {
                    loadDiscussions(mDiscussionListWrapper.pagePopular + 1);
                }
            } else {
                // This is also where the footer spinner is hidden after a load, on the next scroll
                // event.
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }
}
