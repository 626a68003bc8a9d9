/*
 * Shows one discussion with its comments and lets the user post top-level comments or replies.
 * onActivityCreated reads the arguments, which carry either a full wrapper under "data" or just a
 * discussion id. With only an id, the discussion is fetched in the background and the views are
 * filled once it arrives. setDiscussionViews sends analytics, sets the title and icon, and builds
 * a pager of two DiscussionResponsesFragment pages, most recent and most popular. A network
 * observer is registered only between onResume and onPause and retries filling the screen when
 * connectivity returns. Posting goes through CommentTask, which sends an HTTP POST with the stored
 * auth token, reports the result as a toast, and is guarded by a static flag.
 */
package com.peldefen.app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.InjectView;

import com.peldefen.app.Constants;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.azure.DiscussionManager;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.controls.DiscussionViewPager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.models.Discussion;
import com.peldefen.app.models.DiscussionCommentListWrapper;
import com.peldefen.app.models.DiscussionListWrapper;
import com.peldefen.app.models.DiscussionResponse;
import com.peldefen.app.sync.IThreadBatchCompletedListener;
import com.peldefen.app.sync.NetworkConnectivityObservable;
import com.peldefen.app.sync.WebServiceThreadPoolExecutor;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.utils.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

@FragmentContentView(R.layout.fragment_discussion)
public class DiscussionFragment extends BaseFragment
{

	/**
	 * Because this flag is static, all instances share it: a post still running from one fragment
	 * blocks posting from every other instance until onPostExecute clears it.
	 */
	private static boolean                 mCurrentlyCommenting     = false;

	@Inject
	SamsungMobileServicesClient            mClient;
	@Inject
	DiscussionManager                      mDiscussionManager;
	@Inject
	DbManager                              mDbManager;
	@Inject
	NetworkUtil                            mNetworkUtil;
	@Inject
	AndroidDevice                          mAndroidDevice;
	@Inject
	NetworkConnectivityObservable          mNetworkObservable;

	DiscussionPagerAdaptor                 mDiscussionPagerAdaptor;
	ProgressDialog                         mProgressDialog;
	/**
	 * When this is non-null, the post button sends a reply to this comment instead of a top-level
	 * comment. changeToReply sets it and changeToPost clears it.
	 */
	DiscussionResponse                     mCurrentComment;

	@InjectView(R.id.viewPager_discussion)
	DiscussionViewPager                    mViewPager;
	@InjectView(R.id.button_most_recent)
	ToggleButton                           mButtonRecent;
	@InjectView(R.id.button_most_popular)
	ToggleButton                           mButtonPopular;
	@InjectView(R.id.button_all_discussions)
	Button                                 mButtonAllDiscussions;
	@InjectView(R.id.discussion_editText)
	EditText                               mCommentEditText;
	@InjectView(R.id.button_post_discussion)
	Button                                 mButtonPostComment;

	@InjectView(R.id.textview_discussion_title)
	TextView                               mDiscussionTitle;
	@InjectView(R.id.textview_discussion_desc)
	TextView                               mDiscussionDesc;
	@InjectView(R.id.discussion_icon)
	ImageView                              mDiscussionIcon;

	@InjectView(R.id.discussions_text_group)
	ViewGroup                              mDiscussionsTextGroup;
	@InjectView(R.id.discussion_info_message)
	TextView                               mDiscussionInfoMessage;

	@InjectView(R.id.layout_discussion_topic)
	RelativeLayout                         mDiscussionTopic;
	@InjectView(R.id.layout_discussion_comments)
	TextView                               mDiscussionComments;
	@InjectView(R.id.discussion_toggle_buttons)
	LinearLayout                           mDiscussionToggleButtons;

	InputMethodManager                     mInputMethodManager;

	/**
	 * Holds the discussion being shown. It stays null until the arguments supply it or the
	 * background load finishes, and most of the view and analytics code dereferences it.
	 */
	DiscussionCommentListWrapper           mDiscussionCommentListWrapper;

	/**
	 * Selects which source analytics event setDiscussionViews sends.
	 */
	NavigatedFrom                          mNavigatedFrom;
	Observer                               mNetworkConnectivityObserver;
	String                                 mDiscussionId;

	DiscussionResponsesFragment            mRecentFragment;
	DiscussionResponsesFragment            mPopularFragment;

	/**
	 * Set from the "currentPage" argument, defaulting to PAGER_MOST_RECENT, and applied when the
	 * pager is built.
	 */
	int                                    mPagerStartPage;

	public enum NavigatedFrom
	{
		NOTIFICATION_LIST,
		PUSH_NOTIFICATION,
		NOTIFICATION_TRAY,
		ALL_DISCUSSIONS
	}

	/**
	 * These page indexes match the order in which getFragments adds the two pages.
	 */
	static final int PAGER_MOST_RECENT       = 0;
	static final int PAGER_MOST_POPULAR      = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		Activity activity = getActivity();
		mInputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		mProgressDialog = new ProgressDialog(getActivity());

		// While offline, the info message is shown and the title is replaced with an offline
		// notice. The discussion may still be loaded below.
		if (!mAndroidDevice.isNetworkAvailable())
		{
			mDiscussionInfoMessage.setVisibility(View.VISIBLE);
			mDiscussionInfoMessage.setText(getResources().getString(R.string.discussions_content_offline));
			mDiscussionTitle.setText(getResources().getString(R.string.discussion_device_offline));
		}
		else
		{
			mDiscussionInfoMessage.setVisibility(View.GONE);
		}

		if (getArguments() != null)
		{
			mPagerStartPage = getArguments().getInt("currentPage", PAGER_MOST_RECENT);
			mDiscussionId = getArguments().getString("discussionId");
			// An absent or empty id means the caller passed the whole wrapper, so the id is taken
			// from its discussion.
			if (TextUtils.isEmpty(mDiscussionId))
			{
				mNavigatedFrom = NavigatedFrom.ALL_DISCUSSIONS;
				// This requires "data" to hold a DiscussionCommentListWrapper whose discussion is
				// set.
				mDiscussionCommentListWrapper = (DiscussionCommentListWrapper)getArguments().getSerializable("data");

				mDiscussionId = mDiscussionCommentListWrapper.discussion.id;
				if (!TextUtils.isEmpty(mDiscussionId))
				{
					setDiscussionViews();
				}
			}
			else
			{
				// Any value other than the two known strings, including none, counts as a push
				// notification. For example, "notification_tray" gives NOTIFICATION_TRAY, and ""
				// gives PUSH_NOTIFICATION.
				String discussionNavigatedFrom = getArguments().getString("discussion_navigated_from");
				if (discussionNavigatedFrom != null && discussionNavigatedFrom.equals("notification_list"))
				{
					mNavigatedFrom = NavigatedFrom.NOTIFICATION_LIST;
				}
				else if (discussionNavigatedFrom != null && discussionNavigatedFrom.equals("notification_tray"))
				{
					mNavigatedFrom = NavigatedFrom.NOTIFICATION_TRAY;
				}
				else
				{
					mNavigatedFrom = NavigatedFrom.PUSH_NOTIFICATION;
				}
				// The load runs asynchronously, so at this point the views still show only the
				// layout defaults.
				loadDiscussionFromNotification(mDiscussionId);
			}
		}

		// The observer is created here but registered in onResume, which runs after
		// onActivityCreated, so the field is already set when it is added.
		mNetworkConnectivityObserver = new Observer()
		{
			@Override
			public void update(Observable observable, Object data)
			{
				// The update can arrive on another thread, and views may only be touched on the UI
				// thread.
				getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						networkConnectivityChanged(DiscussionFragment.this.mAndroidDevice.isNetworkAvailable());
					}
				});
			}
		};
	}

	/**
	 * Losing the network does nothing here; only regaining it acts. If the discussion is already
	 * loaded, the views are rebuilt, which also recreates both pages. Otherwise the load by id is
	 * tried again.
	 */
	private void networkConnectivityChanged(boolean networkAvailable)
	{
		if (networkAvailable)
		{
			mDiscussionInfoMessage.setVisibility(View.GONE);
			if (mDiscussionCommentListWrapper != null && mDiscussionCommentListWrapper.discussion.id != null)
			{
				setDiscussionViews();
			}
			else if (!TextUtils.isEmpty(mDiscussionId))
			{
				loadDiscussionFromNotification(mDiscussionId);
			}
		}
	}

	/**
	 * Requires mDiscussionCommentListWrapper and its discussion to be set. For ALL_DISCUSSIONS no
	 * source event is sent, only the two view events below.
	 */
	private void setDiscussionViews()
	{
		if (mNavigatedFrom == NavigatedFrom.NOTIFICATION_TRAY)
		{
			mAnalyticsManager.sendSystemTrayResponded(mDiscussionCommentListWrapper.discussion);
		}
		else if (mNavigatedFrom == NavigatedFrom.PUSH_NOTIFICATION)
		{
			mAnalyticsManager.sendDiscussionNotificationClicked(mDiscussionCommentListWrapper.discussion);
		}
		else if (mNavigatedFrom == NavigatedFrom.NOTIFICATION_LIST)
		{
			mAnalyticsManager.sendNotificationScreenResponded(mDiscussionCommentListWrapper.discussion);
		}

		mAnalyticsManager.sendDiscussionView(mDiscussionCommentListWrapper.discussion);
		mAnalyticsManager.sendDiscussionViewedEvent(mDiscussionCommentListWrapper.discussion);
		mDiscussionDesc.setText(mDiscussionCommentListWrapper.discussion.body);

		// The title is a type-specific prefix string followed by the discussion title. Types other
		// than QUESTION and TIP get the general prefix and bubble icon.
		switch (mDiscussionCommentListWrapper.discussion.type)
		{
			case GENERAL:
				mDiscussionTitle.setText(getResources().getString(R.string.discussion_prefix) + mDiscussionCommentListWrapper.discussion.title);
				mDiscussionIcon.setImageResource(R.drawable.discussion_bubble);
				break;

			case QUESTION:
				mDiscussionTitle.setText(getResources().getString(R.string.discussion_question_prefix) + mDiscussionCommentListWrapper.discussion.title);
				mDiscussionIcon.setImageResource(R.drawable.discussion_question);
				break;

			case TIP:
				mDiscussionTitle.setText(getResources().getString(R.string.discussion_tip_prefix) + mDiscussionCommentListWrapper.discussion.title);
				mDiscussionIcon.setImageResource(R.drawable.discussion_tips);
				break;

			default:
				mDiscussionTitle.setText(getResources().getString(R.string.discussion_prefix) + mDiscussionCommentListWrapper.discussion.title);
				mDiscussionIcon.setImageResource(R.drawable.discussion_bubble);
				break;
		}

		checkCommentingAllowed();
		// This comes after the wrapper is in place, because each page receives the wrapper in its
		// arguments.
		setupFragments();

	}

	@Override
	public void onResume()
	{
		super.onResume();
		// This is paired with deleteObserver in onPause, so a paused fragment gets no connectivity
		// updates.
		mNetworkObservable.addObserver(mNetworkConnectivityObserver);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		mNetworkObservable.deleteObserver(mNetworkConnectivityObserver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The view fields are used straight after this call, so the base class must have inflated
		// the layout and bound them by now.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// Switching pages clears the other page's list and reloads page 1 of the shown
				// page, so only the visible page holds comments.
				if (position == PAGER_MOST_POPULAR)
				{
					mAnalyticsManager.sendToggleDiscussion(mDiscussionCommentListWrapper.discussion, true);
					mButtonRecent.setChecked(false);
					mButtonPopular.setChecked(true);

					mRecentFragment.clearList();
					mPopularFragment.loadDiscussionComments(1);
				}
				else
				{
					mAnalyticsManager.sendToggleDiscussion(mDiscussionCommentListWrapper.discussion, false);
					mButtonRecent.setChecked(true);
					mButtonPopular.setChecked(false);

					mPopularFragment.clearList();
					mRecentFragment.loadDiscussionComments(1);
				}

			}
		});

		mButtonRecent.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A ToggleButton flips its own state on click, so both buttons are set explicitly
				// to keep the tapped one checked even when it was already checked.
				mViewPager.setCurrentItem(PAGER_MOST_RECENT, false);
				mButtonRecent.setChecked(true);
				mButtonPopular.setChecked(false);
			}
		});

		mButtonPopular.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mViewPager.setCurrentItem(PAGER_MOST_POPULAR, false);
				mButtonPopular.setChecked(true);
				mButtonRecent.setChecked(false);
			}
		});

		mButtonAllDiscussions.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((MainActivity)getActivity()).replaceFragment(new AllDiscussionsFragment());
			}
		});

		mButtonPostComment.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A tap does nothing while the field is empty or another post is still running.
				if (mCommentEditText.getText().length() > 0 && !mCurrentlyCommenting)
				{
					CommentTask commentTask = new CommentTask();
					mCurrentlyCommenting = true;

					// Send the discussion comment
					// If you do not specify a comment id, you create a top level comment to discussion
					if (mCurrentComment != null)
					{
						// The comment id passed as a third argument makes doInBackground build the
						// reply URL. The screen returns to post mode at once, before the task
						// finishes.
						commentTask.execute(mDiscussionCommentListWrapper.discussion, mCommentEditText.getText().toString(), mCurrentComment.id);
						changeToPost();
					}
					else
					{
						commentTask.execute(mDiscussionCommentListWrapper.discussion, mCommentEditText.getText().toString());
					}
				}

			}
		});

		return view;
	}

	/**
	 * Enters reply mode: it hides the topic header, comment count and toggle buttons, relabels the
	 * post button, and tells only the visible page which comment is being answered.
	 */
	public void changeToReply(DiscussionResponse comment)
	{
		mDiscussionComments.setVisibility(View.GONE);
		mDiscussionTopic.setVisibility(View.GONE);
		mDiscussionToggleButtons.setVisibility(View.GONE);
		mButtonPostComment.setText(getString(R.string.discussion_reply));
		mCurrentComment = comment;

		if (mViewPager.getCurrentItem() == PAGER_MOST_RECENT)
		{
			mRecentFragment.updateReplyView(true, mCurrentComment);
		}
		else
		{
			mPopularFragment.updateReplyView(true, mCurrentComment);
		}
	}

	/**
	 * Reverses changeToReply. mCurrentComment is cleared before the page is told, so the page
	 * always receives null here.
	 */
	private void changeToPost()
	{
		mDiscussionComments.setVisibility(View.VISIBLE);
		mDiscussionTopic.setVisibility(View.VISIBLE);
		mDiscussionToggleButtons.setVisibility(View.VISIBLE);
		mButtonPostComment.setText(getString(R.string.discussion_post));
		mCurrentComment = null;

		if (mViewPager.getCurrentItem() == PAGER_MOST_RECENT)
		{
			mRecentFragment.updateReplyView(false, mCurrentComment);
		}
		else
		{
			mPopularFragment.updateReplyView(false, mCurrentComment);
		}
	}

	private void checkCommentingAllowed()
	{
		// The comment area is only shown when the discussion accepts comments
		if (mDiscussionCommentListWrapper.discussion.commentsAllowed)
		{
			mDiscussionsTextGroup.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each call creates new pages and a new adapter. The child fragment manager is used because
	 * the pages live inside this fragment.
	 */
	private void setupFragments()
	{
		List<BaseFragment> fragments = getFragments();
		mDiscussionPagerAdaptor = new DiscussionPagerAdaptor(getChildFragmentManager(), fragments);
		mViewPager.setAdapter(mDiscussionPagerAdaptor);
		mViewPager.setCurrentItem(mPagerStartPage);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Detaches the pager's page views when this fragment's view is destroyed.
		mViewPager.removeAllViews();
	}

	/**
	 * Both pages get the same wrapper; only the "mostRecent" flag differs, and it selects the
	 * ordering. The list order fixes page 0 as most recent and page 1 as most popular.
	 */
	private List<BaseFragment> getFragments()
	{

		List<BaseFragment> fList = new ArrayList<BaseFragment>();

		mRecentFragment = new DiscussionResponsesFragment();
		Bundle mostRecentBundle = new Bundle();
		mostRecentBundle.putSerializable("data", mDiscussionCommentListWrapper);
		mostRecentBundle.putBoolean("mostRecent", true);
		mRecentFragment.setArguments(mostRecentBundle);
		fList.add(mRecentFragment);

		mPopularFragment = new DiscussionResponsesFragment();
		Bundle mostPopularBundle = new Bundle();
		mostPopularBundle.putSerializable("data", mDiscussionCommentListWrapper);
		mostPopularBundle.putBoolean("mostRecent", false);
		mPopularFragment.setArguments(mostPopularBundle);
		fList.add(mPopularFragment);

		return fList;
	}

	/**
	 * The id and cleared query parameters are set on the injected manager before it is queued,
	 * because that manager is the request the executor runs.
	 */
	private void loadDiscussionFromNotification(String discussionId)
	{
		WebServiceThreadPoolExecutor threadPoolExecutor = new WebServiceThreadPoolExecutor(getActivity());
		mDiscussionManager.setDiscussionId(discussionId);
		mDiscussionManager.setQueryParams(null);
		try
		{
			threadPoolExecutor.addToQueue(mDiscussionManager, new IServiceCaller<DiscussionListWrapper>()
			{
				@Override
				public void onBackgroundTaskComplete(final DiscussionListWrapper discussions, Exception error)
				{
					// An empty list, such as for a deleted discussion, leaves the screen as it is.
					if (discussions != null && discussions.serverDiscussions.size() > 0)
					{
						mDiscussionCommentListWrapper = new DiscussionCommentListWrapper();
						// Only the first returned discussion is used.
						mDiscussionCommentListWrapper.discussion = discussions.serverDiscussions.get(0);

						// Skips updating when the fragment is no longer attached, because there is
						// then no activity whose UI thread could run the update.
						if (getActivity() != null)
						{
							getActivity().runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									setDiscussionViews();
								}
							});
						}
					}
				}
			});
			// The batch listener is empty; results are handled only in the per-request callback
			// above.
			threadPoolExecutor.startBatch(new IThreadBatchCompletedListener()
			{
				@Override
				public void onBatchCompleted(boolean success, List<Exception> errors)
				{
				}
			});
		}
		catch (Exception ex)
		{
			// A failure to queue or start is only logged, and the screen stays as it is.
			Log.e(this.getClass().getName(), String.valueOf(ex.getMessage()));
		}
	}

	@Override
	public boolean onBackKeyPressed()
	{
		boolean handled;
		// When the back stack is empty, back goes to the all-discussions list instead of leaving,
		// and the key counts as handled.
		if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0)
		{
			((MainActivity)getActivity()).replaceFragment(new AllDiscussionsFragment());
			handled = true;
		}
		else
		{
			handled = super.onBackKeyPressed();
		}
		return handled;
	}

	/**
	 * Distinguishes a comment the server refused (HTTP 400) from any other failure.
	 */
	enum CommentError
	{
		REJECTED,
		SERVER_ERROR
	}

	/**
	 * Parameters are [0] the Discussion, [1] the comment text, and an optional [2] parent comment
	 * id that turns the post into a reply.
	 */
	class CommentTask extends AsyncTask<Object, Void, CommentTask.CommentWrapper>
	{

		/**
		 * A null commentError means the post succeeded; the other fields are filled only in that
		 * case.
		 */
		class CommentWrapper
		{
			String       discussionId;
			String       commentText;
			String       userName;
			CommentError commentError;
		}

		@Override
		protected void onPostExecute(CommentWrapper commentWrapper)
		{
			// Reset in every outcome so the post button works again, also when the screen has been
			// left while the comment was sent. The views are then left alone.
			mCurrentlyCommenting = false;
			if (getActivity() == null)
			{
				return;
			}

			// On success the text is cleared and page 1 of the visible page is reloaded, so the
			// new comment can appear.
			if (commentWrapper.commentError == null)
			{
				mAnalyticsManager.sendDiscussionResponded(mDiscussionCommentListWrapper.discussion);
				mAnalyticsManager.sendCommentSubmitted(mDiscussionCommentListWrapper.discussion, commentWrapper.userName, commentWrapper.commentText);
				mInputMethodManager.hideSoftInputFromWindow(mCommentEditText.getWindowToken(), 0);
				mCommentEditText.setText("");
				Toast.makeText(getActivity(), getResources().getString(R.string.comment_submitted), Toast.LENGTH_SHORT).show();

				if (mViewPager.getCurrentItem() == PAGER_MOST_RECENT)
				{
					mRecentFragment.loadDiscussionComments(1);
				}
				else
				{
					mPopularFragment.loadDiscussionComments(1);
				}
			}
			else if (commentWrapper.commentError == CommentError.REJECTED)
			{
				mInputMethodManager.hideSoftInputFromWindow(mCommentEditText.getWindowToken(), 0);
				Toast.makeText(getActivity(), getResources().getString(R.string.comment_rejected), Toast.LENGTH_SHORT).show();
			}
			else
			{
				mInputMethodManager.hideSoftInputFromWindow(mCommentEditText.getWindowToken(), 0);
				// Any non-rejection failure is reported as offline when there is no connection,
				// and as a generic error otherwise.
				if (!mNetworkUtil.hasInternetConnection())
				{
					Toast.makeText(getActivity(), getResources().getString(R.string.comment_offline), Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(getActivity(), getResources().getString(R.string.comment_error), Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		protected CommentWrapper doInBackground(Object... discussionData)
		{
			CommentWrapper commentWrapper = new CommentWrapper();
			Discussion discussion = (Discussion)discussionData[0];
			String commentText = null;
			try
			{
				// The text is URL-encoded because it travels in the query string, so "hi there"
				// becomes "hi+there". This encoded form is also what the analytics event receives.
				commentText = URLEncoder.encode((String)discussionData[1], "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()));
				return null;
			}
			String parentCommentId = null;
			// Only a call with a third argument posts a reply.
			if (discussionData.length > 2)
			{
				parentCommentId = (String)discussionData[2];
			}

			HttpClient httpClient = new DefaultHttpClient();
			String uri;

			if (parentCommentId == null)
			{
				// For example, id "42" and text "hi+there" give SERVICE_URL +
				// "/api/discussions/42/comments?comment=hi+there". With parent id "7", the path
				// becomes "/comments/7?comment=hi+there".
				uri = String.format("%s/api/discussions/%s/comments?comment=%s", Constants.SERVICE_URL, discussion.id, commentText);
			}
			else
			{
				uri = String.format("%s/api/discussions/%s/comments/%s?comment=%s", Constants.SERVICE_URL, discussion.id, parentCommentId,
						commentText);
			}

			HttpPost httpPost = new HttpPost(uri);
			// This requires stored authentication, since its token is sent as the auth header of
			// the request.
			httpPost.addHeader("X-ZUMO-AUTH", mDbManager.getExistingAuthentication().authenticationToken);

			try
			{
				HttpResponse httpResponse = httpClient.execute(httpPost);
				// Status 200 means success and 400 means rejected. Any other status, or any
				// exception while sending, counts as a server error.
				if (httpResponse.getStatusLine().getStatusCode() == 200)
				{
					commentWrapper.discussionId = discussion.id;
					commentWrapper.commentText = commentText;
					commentWrapper.userName = String.format("%s %s", mDbManager.getExistingAuthentication().firstName, mDbManager.getExistingAuthentication()
							.lastName);
					commentWrapper.commentError = null;
				}
				else if (httpResponse.getStatusLine().getStatusCode() == 400)
				{
					commentWrapper.commentError = CommentError.REJECTED;
				}
				else
				{
					commentWrapper.commentError = CommentError.SERVER_ERROR;
				}
			}
			catch (Exception e)
			{
				commentWrapper.commentError = CommentError.SERVER_ERROR;
			}
			finally
			{
				// A client is created for each post and shut down in every outcome, which releases
				// its connections.
				httpClient.getConnectionManager().shutdown();
			}

			return commentWrapper;
		}
	}

}
