/*
 * Shows one discussion's comments in an expandable list, sorted either newest first or by
 * popularity, and loads further pages as the user scrolls. onCreateView reads the sort flag and
 * the discussion wrapper from the arguments and adds a footer spinner. onActivityCreated builds
 * the adapter over that same wrapper and then loads page 1. loadDiscussionComments sends a single
 * request; its callback merges the results into the wrapper's maps on the UI thread through
 * populateComments and refreshes the adapter. onScroll asks for the next page only when the end is
 * reached, more pages exist, and mLoading shows that no load is in progress.
 */
package com.peldefen.app.fragments;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.azure.DiscussionCommentManager;
import com.peldefen.app.azure.MobileServiceResponseParser;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.controls.DiscussionAdapter;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.models.DiscussionCommentListWrapper;
import com.peldefen.app.models.DiscussionResponse;
import com.peldefen.app.sync.IThreadBatchCompletedListener;
import com.peldefen.app.sync.VoteObservable;
import com.peldefen.app.sync.WebServiceThreadPoolExecutor;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

@FragmentContentView(R.layout.fragment_discussion_internal)
public class DiscussionResponsesFragment extends BaseFragment implements AbsListView.OnScrollListener {
	@Inject DbManager mDbManager;
	@Inject MobileServiceResponseParser mMobileServiceResponseParser;
	@Inject VoteObservable mVoteObservable;
	@Inject DiscussionCommentManager mDiscussionCommentManager;
	@Inject NetworkUtil mNetworkUtil;
	@Inject AndroidDevice mAndroidDevice;
	/**
	 * Chooses the sort order, which top-level map is filled, and which page and more-available
	 * counters apply.
	 */
	boolean mMostRecent;
	ProgressBar mProgressBar;
	DiscussionAdapter mDiscussionAdapter;
	@InjectView(R.id.discussion_responses_loading)
	ProgressBar mLoadingSpinner;
	/**
	 * Set while a page request is outstanding, so onScroll does not start a second one.
	 */
	boolean mLoading;

	/**
	 * Shared with the adapter, so merging results into this wrapper's maps is what changes the
	 * displayed list.
	 */
	DiscussionCommentListWrapper mDiscussionCommentListWrapper;
	@InjectView(R.id.listview_discussion) ExpandableListView mListViewDiscussion;
	@InjectView(R.id.listview_alldiscussion) ListView mListViewDiscussions;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Uses mDiscussionCommentListWrapper and mMostRecent, which onCreateView read earlier, and
		// the parent fragment, which must be a DiscussionFragment or the cast fails.
		mDiscussionAdapter = new DiscussionAdapter(getActivity(), mDiscussionCommentListWrapper, mMostRecent, mDbManager, mMobileServiceResponseParser, mVoteObservable, mAnalyticsManager, mNetworkUtil, (DiscussionFragment) getParentFragment());
		mListViewDiscussion.setAdapter(mDiscussionAdapter);

		// Only the expandable list is used here; the flat list is hidden.
		mListViewDiscussions.setVisibility(View.GONE);
		loadDiscussionComments(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = super.onCreateView(inflater, container, savedInstanceState);

		try {
			// The sort flag defaults to false if the argument is absent; if there are no arguments
			// at all, the catch also leaves it false and the wrapper stays null.
			mMostRecent = getArguments().getBoolean("mostRecent", false);
			mDiscussionCommentListWrapper = (DiscussionCommentListWrapper) this.getArguments().getSerializable("data");
		} catch (Exception exception) {
			mMostRecent = false;
		}


		// Set up the progress bar which shows at the bottom when getting more comments
		View view = getActivity().getLayoutInflater().inflate(R.layout.list_item_footer, null);
		// The footer spinner stays hidden until onScroll requests another page.
		mProgressBar = (ProgressBar) view.findViewById(R.id.list_item_progressBar);
		mProgressBar.setVisibility(View.GONE);
		// This relies on super.onCreateView having already bound mListViewDiscussion.
		mListViewDiscussion.addFooterView(view);

		// Set the listener which checks if the end has been reached
		mListViewDiscussion.setOnScrollListener(this);

		return contentView;
	}

	public void loadDiscussionComments(int currentPage) {
		mLoading = true;
		// mLoading is set even without a network connection; only the top spinner depends on
		// connectivity.
		if(mAndroidDevice.isNetworkAvailable()) {
			mLoadingSpinner.setVisibility(View.VISIBLE);
		}
		// Create the overall set of requests
		WebServiceThreadPoolExecutor mWebServiceThreadPoolExecutor = new WebServiceThreadPoolExecutor(getActivity());

		//Set query params
		List<Pair<String, String>> queryParams = new ArrayList<>();
		queryParams.add(new Pair<>("page", String.valueOf(currentPage)));
		// The page size is fixed at 12. For example, page 3 of the newest-first order sends
		// page=3, pageSize=12 and sortOrder=0.
		queryParams.add(new Pair<>("pageSize", String.valueOf(12)));
		if(mMostRecent)
			queryParams.add(new Pair<>("sortOrder", "0"));
		else
			queryParams.add(new Pair<>("sortOrder", "1"));
		mDiscussionCommentManager.setQueryParams(queryParams);
		// A null wrapper or discussion fails here, before any request is queued.
		mDiscussionCommentManager.setDiscussionId(mDiscussionCommentListWrapper.discussion.id);

		//Clear if currentpage==1
		if(currentPage == 1) {
			// Setting the adapter again restores the list after clearList detached it. Page 1 then
			// empties all three maps, including the other sort order's top-level comments.
			mListViewDiscussion.setAdapter(mDiscussionAdapter);
			mDiscussionCommentListWrapper.discussion.newestComments.clear();
			mDiscussionCommentListWrapper.discussion.popularComments.clear();
			mDiscussionCommentListWrapper.discussion.replyComments.clear();

		}

		try {
			mWebServiceThreadPoolExecutor.addToQueue(mDiscussionCommentManager, new IServiceCaller<DiscussionCommentListWrapper>() {
				@Override
				public void onBackgroundTaskComplete(final DiscussionCommentListWrapper results, Exception exception) {
					// If the fragment has been detached, there is no activity to post to, so the
					// results are dropped.
					if (getActivity() == null) {
						return;
					}
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A null result, from a failed request, still falls through to clear
							// mLoading and hide the spinners, so scrolling can trigger a retry.
							mProgressBar.setVisibility(View.GONE);
							if (results != null) {
								if(mMostRecent) {
									populateComments(results, mDiscussionCommentListWrapper.discussion.newestComments);
									// The paging state is kept separately for each sort order and
									// comes straight from the server's reply.
									mDiscussionCommentListWrapper.moreAvailableNewest = results.moreAvailableServer;
									mDiscussionCommentListWrapper.pageNewest = results.pageServer;
								} else {
									populateComments(results, mDiscussionCommentListWrapper.discussion.popularComments);
									mDiscussionCommentListWrapper.moreAvailablePopular = results.moreAvailableServer;
									mDiscussionCommentListWrapper.pagePopular = results.pageServer;
								}
								mDiscussionCommentListWrapper.total = results.total;
								mDiscussionAdapter.notifyDataSetChanged();

							}
							mLoading = false;
							mLoadingSpinner.setVisibility(View.INVISIBLE);

						}
					});
				}
			});
			// Start the parallel requests and join the results in callback method
			mWebServiceThreadPoolExecutor.startBatch(new IThreadBatchCompletedListener() {
				// Completion of the batch is ignored; all handling happens in the per-request
				// callback above.
				@Override
				public void onBatchCompleted(boolean batchFailed, List<Exception> exceptions) {

				}
			});
		} catch (Exception ex) {
			// This restores the idle state, so a failure to queue or start the request does not
			// leave mLoading stuck at true.
			Log.e(getClass().getName(), String.valueOf(ex.getMessage()), ex);
			mLoading = false;
			mLoadingSpinner.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Top-level comments, those with a null parentCommentId, go into the given map keyed by id, so
	 * a repeated id replaces the earlier entry. Replies are grouped into a list under their parent
	 * id in replyComments, and a reply whose id is already in that list is skipped. For example,
	 * the input A, B(parent A), B(parent A) gives top-level {A} and replies {A: [B]}.
	 */
	private void populateComments(DiscussionCommentListWrapper results, LinkedHashMap<String, DiscussionResponse> listCommentsToPopulate) {

		for(int i = 0; i < results.discussion.serverComments.size(); i++) {
			if (results.discussion.serverComments.get(i).parentCommentId == null) {
				listCommentsToPopulate.put(results.discussion.serverComments.get(i).id, results.discussion.serverComments.get(i));
			} else {
				if(mDiscussionCommentListWrapper.discussion.replyComments.containsKey(results.discussion.serverComments.get(i).parentCommentId))   {
					ArrayList<DiscussionResponse> mDiscussionResponsesTemp = mDiscussionCommentListWrapper.discussion.replyComments.get(results.discussion.serverComments.get(i).parentCommentId);
					boolean isNewReply = true;
					for (DiscussionResponse discussionResponse : mDiscussionResponsesTemp) {
						if(discussionResponse.id.equals(results.discussion.serverComments.get(i).id)) {
							isNewReply = false;
							break;
						}
					}
					if(isNewReply) {
						mDiscussionCommentListWrapper.discussion.replyComments.get(results.discussion.serverComments.get(i).parentCommentId).add(results.discussion.serverComments.get(i));
					}
				} else {
					// The first reply seen for a parent creates that parent's list.
					mDiscussionCommentListWrapper.discussion.replyComments.put(results.discussion.serverComments.get(i).parentCommentId, new ArrayList<DiscussionResponse>());
					mDiscussionCommentListWrapper.discussion.replyComments.get(results.discussion.serverComments.get(i).parentCommentId).add(results.discussion.serverComments.get(i));
				}
			}
		}
	}

	/**
	 * Only the current sort order's top-level map is emptied, but every reply is dropped; the list
	 * shows nothing until loadDiscussionComments(1) sets the adapter again.
	 */
	public void clearList() {
		if(mMostRecent) {
			mDiscussionCommentListWrapper.discussion.newestComments.clear();
		} else {
			mDiscussionCommentListWrapper.discussion.popularComments.clear();
		}
		mDiscussionCommentListWrapper.discussion.replyComments.clear();
		mListViewDiscussion.setAdapter((ExpandableListAdapter) null);

	}

	public void updateReplyView(boolean isReply, DiscussionResponse discussionResponse) {
		mDiscussionAdapter.setIsReply(isReply, discussionResponse);
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
	}

	// Detects if the end of the list has been reached in order to get more items
	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Detect if end of list has been reached
		boolean reachedEnd = false;


		boolean moreAvailable = false;
		// The end is reached when the last visible position reaches the last item, footer
		// included. For example, first 8 plus 5 visible is 13, which is greater than 13 - 1, so
		// the end is reached.
		if (visibleItemCount > 1 && firstVisibleItem + visibleItemCount > totalItemCount - 1) {
			reachedEnd = true;
		}
		if(mMostRecent) {
			moreAvailable = mDiscussionCommentListWrapper.moreAvailableNewest;
		} else {
			moreAvailable = mDiscussionCommentListWrapper.moreAvailablePopular;
		}
		if (reachedEnd && moreAvailable && !mLoading) {
			// Get another page of data
			mProgressBar.setVisibility(View.VISIBLE);
			// The next page is the stored page plus one; for example, pageNewest 2 loads page 3.
			loadDiscussionComments(mMostRecent ? mDiscussionCommentListWrapper.pageNewest + 1 : mDiscussionCommentListWrapper.pagePopular + 1);
		}
		else {
			// Hide the progress bar in case it is showing from a previous load
			mProgressBar.setVisibility(View.GONE);
		}
	}
}
