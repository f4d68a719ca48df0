/*
 * Runs a search screen over one baby's album. Submitting a query hands the keyword to
 * BabySearchAlbumPresenter, which calls back showSearchResult and setLoadMoreState to fill and
 * page the list held by BabySearchAlbumAdapter. Row clicks route to detail, editor, share, comment
 * and image-preview screens. Like and comment results patch the matching article in the adapter's
 * list, rebind its visible row and post a BabyRecordOperateEvent on EventBus; the activity also
 * listens for record, delete and publish events to keep its list in step. Scrolling starts video
 * autoplay on Wi-Fi and releases the player once the playing row is no longer sufficiently
 * visible.
 */
package com.teltefen.mama.baby.features.baby.album.search;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.leo.player.media.VideoPlayerManager;
import com.leo.player.media.util.NetworkUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.dialog.CommentInputDialog;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.task.ShareHelper;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.listener.OnItemImageClickListener;
import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.entity.BabyRecordListEntity;
import com.teltefen.mama.baby.event.ArticleIdBatchEvent;
import com.teltefen.mama.baby.event.ArticleIdsEvent;
import com.teltefen.mama.baby.event.BabyDeleteRecordEvent;
import com.teltefen.mama.baby.event.BabyRecordOperateEvent;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.dialog.CommentDeleteDialog;
import com.teltefen.mama.baby.widget.span.CommentClickableSpan;
import com.teltefen.mama.baby.widget.span.LinkMovementHelper;
import com.teltefen.mama.baby.widget.span.UserClickableSpan;
import com.teltefen.mama.baby.widget.nine.BabyNineGridImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索宝宝相册
 */
public class BabySearchAlbumActivity extends BaseActivity implements BabySearchAlbumContract.View {
	@BindView(R.id.baby_search_view)
	SearchView mSearchView;

	@BindView(R.id.baby_linear_default)
	LinearLayout mLinearDefault;

	@BindView(R.id.baby_swipe_rv_result_list)
	SwipeMenuRecyclerView mRvResultList;

	/**
	 * These intent-backed fields are assigned by ARouter injection in onCreate, so they are
	 * package-visible. The adapter setup and every route below read them.
	 */
	String babyUserId;

	String adminUserId;

	String babyNickname;

	/**
	 * When the extra is missing, the primitive fields keep their defaults: 0 for the times, false
	 * for the flag and 0 for the role id.
	 */
	long babyBirthTime;

	boolean babyIsBorn;

	long babyDueDate;

	int roleId;

	/**
	 * Created in onCreate before the listeners can fire. It also keeps the last submitted keyword
	 * for load-more and refresh calls.
	 */
	private BabySearchAlbumPresenter presenter;
	private BabySearchAlbumAdapter adapter;
	private LinearLayoutManager layoutManager;
	private Unbinder unbinder;

	/**
	 * Both rects are reused across scroll callbacks. isItemVisible and autoPlayVideo both
	 * overwrite mVisibleRect, so it holds only the latest measurement.
	 */
	private final Rect tempRect = new Rect();
	private final Rect mVisibleRect = new Rect();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baby_activity_search_album);
		unbinder = ButterKnife.bind(this);
		// Injection must come before initRecyclerView, because that method copies the born flag,
		// times, admin id and role id into the adapter once.
		ARouter.getInstance().inject(this);
		// Registration is needed for the @Subscribe methods below and is undone in onDestroy.
		EventBus.getDefault().register(this);
		presenter = new BabySearchAlbumPresenter(this);
		// The search view is set up before the adapter exists. Its listener only touches the
		// adapter on later text changes, by which time initRecyclerView has run.
		initSearchView();
		initRecyclerView();
	}

	private void initSearchView() {
		mSearchView.onActionViewExpanded();
		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String newText) {
				presenter.setKeyword(newText);
				mLinearDefault.setVisibility(View.GONE);
				mRvResultList.setVisibility(View.VISIBLE);
				presenter.searchArticles(babyUserId, newText);
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Clearing the box resets the screen: the default layout comes back, and the old
				// results are dropped rather than left behind the hidden list.
				if(TextUtils.isEmpty(newText)) {
					mLinearDefault.setVisibility(View.VISIBLE);
					mRvResultList.setVisibility(View.GONE);
					adapter.getDataList().clear();
					adapter.notifyDataSetChanged();
				}
				return false;
			}
		});
	}

	private void initRecyclerView() {
		mRvResultList.setLayoutManager(layoutManager = new LinearLayoutManager(this));
		adapter = new BabySearchAlbumAdapter(BabySearchAlbumActivity.this);
		// No header is shown here, but positions are still converted with getHeaderItemCount below
		// whenever view holders are looked up.
		adapter.setShowHeader(false);
		adapter.setBorn(babyIsBorn);
		adapter.setBirthTime(babyBirthTime);
		adapter.setDueDate(babyDueDate);
		adapter.setAdminUserId(adminUserId);
		adapter.setRoleId(roleId);
		// The same footer view is both added to the list and used as the load-more indicator, so
		// setLoadMoreState shows its state.
		LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
		mRvResultList.addFooterView(loadMoreFooterView);
		mRvResultList.setLoadMoreView(loadMoreFooterView);
		mRvResultList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Paging reuses the keyword stored at submit time, not the current text in the
				// search box.
				presenter.loadMoreArticles(babyUserId, presenter.getKeyword());
			}
		});
		// Every item listener re-checks the row type before casting, so taps on rows holding other
		// object types do nothing.
		adapter.setOnLikeClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (adapter.getDataList().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
					BabyMainIndexEntity.ArticlesEntity.LatestListEntity latestListEntity =
							(BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getDataList().get(position);
					// A like tap is reported to the presenter by article id only. The list is
					// updated later when the presenter calls showLikeResult.
					presenter.recordArticleView(latestListEntity.getArticleId());
				}
			}
		});
		adapter.setOnShareClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (adapter.getDataList().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
					BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getDataList().get(position);
					Map<String, Object> map = new HashMap<>();
					map.put("baby_user_id", babyUserId);
					map.put("article_id", entity.getArticleId());
					// The share payload holds just the baby id and the article id. The platform
					// codes and content type are passed through to ShareHelper as given.
					ShareHelper.of(getContext())
							.setPlatforms(10, 11, 20, 22, 30)
							.shareContent(40, map);
				}
			}
		});
		adapter.setOnCommentClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, final int position) {
				if (adapter.getDataList().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
					final BabyMainIndexEntity.ArticlesEntity.LatestListEntity article = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getDataList().get(position);

					// The submitted text goes to presenter.sendComment. The new comment reaches
					// the list through showCommentResult with type 0.
					CommentInputDialog.showCommentDialog(BabySearchAlbumActivity.this, new CommentInputDialog.CommentInputListener() {
						@Override
						public void onCommentSubmit(String comment) {
							presenter.sendComment(article.getArticleId(), comment);
						}
					}, "born_" + article.getArticleId());
				}
			}
		});
		adapter.setOnEditClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				openArticleEditor(view, position);
			}
		});
		adapter.setOnCommentItemClickListener(new OnChildClickListener() {
			@Override
			public void onChildClick(View view, int position, int childPosition) {
				BabySearchAlbumActivity.this.onCommentClick(view, position, childPosition);
			}
		});
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// 打开文章详情
				openArticleDetail(view, position);
			}
		});
		adapter.setOnImageClickListener(new OnItemImageClickListener<String>() {
			@Override
			public void onImageClick(BabyNineGridImageView imageView, int position, ImageView subImage, int index, List<String> list) {
				// Each image URL becomes an image-typed AlbumFile. The list is passed to the
				// preview route as a JSON string, along with the tapped image's index.
				if (adapter.getDataList().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
					List<AlbumFile> albumFileList = new ArrayList<>();
					for (String url : list) {
						AlbumFile albumFile = new AlbumFile();
						albumFile.setPath(url);
						albumFile.setMediaType(AlbumFile.TYPE_IMAGE);
						albumFileList.add(albumFile);
					}
					ARouter.getInstance().build("/baby/features/main/preview").withString("list_key", JSON.toJSONString(albumFileList))
							.withInt("index_key", index).navigation();
				}
			}
		});
		mRvResultList.setAdapter(adapter);
		// Autoplay is tried only when scrolling comes to rest, while the visibility check for the
		// playing video runs on every scroll step.
		mRvResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if(newState == RecyclerView.SCROLL_STATE_IDLE) {
					autoPlayVideo();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// A play position of -1 means nothing is playing, so the visibility check is
				// skipped.
				if (VideoPlayerManager.getInstance().getPlayPosition() > -1) {
					int playPosition = VideoPlayerManager.getInstance().getPlayPosition();
					if (!isItemVisible(playPosition)) {
						VideoPlayerManager.getInstance().release();
					}
				}
			}
		});
		// A first attempt at startup. The list is usually still empty then, so the find-visible
		// calls give -1 and the loop does nothing.
		autoPlayVideo();
	}

	/**
	 * Takes a data index, not an adapter position. Rows that are not video rows count as visible
	 * whenever they lie in the visible range. A video row needs at least half its video view on
	 * screen; for example, a 400px video showing 200px still counts.
	 */
	private boolean isItemVisible(int position) {
		// Converts the data index into an adapter position by skipping any header rows.
		int realPosition = position + mRvResultList.getHeaderItemCount();
		final int first = layoutManager.findFirstVisibleItemPosition();
		final int last = layoutManager.findLastVisibleItemPosition();
		if (realPosition >= first && realPosition <= last) {
			tempRect.setEmpty();
			if (mRvResultList.findViewHolderForAdapterPosition(realPosition)
					instanceof BabySearchAlbumAdapter.BabyVideoHolder) {
				BabySearchAlbumAdapter.BabyVideoHolder baseViewHolder
						= (BabySearchAlbumAdapter.BabyVideoHolder) mRvResultList.findViewHolderForAdapterPosition(realPosition);
				if (baseViewHolder.mVideoView.getGlobalVisibleRect(mVisibleRect)
						&& mVisibleRect.height() >= baseViewHolder.mVideoView.getHeight() / 2f) {
					return true;
				}
			} else {
				// This branch also covers a null holder. An in-range position whose view is not
				// yet laid out is treated as visible, so playback is not released.
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens the detail screen with the full article parcel, plus the ids, nickname and role the
	 * detail route expects.
	 */
	private void openArticleDetail(View view, int position) {
		if (adapter.getDataList().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
			BabyMainIndexEntity.ArticlesEntity.LatestListEntity article = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getDataList().get(position);
			ARouter.getInstance().build("/baby/features/main/detail")
					.withParcelable("entity_key", article)
					.withString("admin_user_id_key", adminUserId)
					.withString("baby_user_id_key", babyUserId)
					.withString("article_id_key", article.getArticleId())
					.withString("baby_nickname", babyNickname)
					.withInt("role_id_key", roleId)
					.navigation();
		}
	}

	/**
	 * Tapping a comment offers deletion only to the comment's writer or the article's author. For
	 * anyone else the tap has no effect.
	 */
	private void onCommentClick(View view, int position, final int commentPosition) {
		if (adapter.getDataList().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
			final BabyMainIndexEntity.ArticlesEntity.LatestListEntity article = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getDataList().get(position);
			if (TextUtils.equals(CurrentUser.getUserId(), article.getCommentList().get(commentPosition).getCommentUserId())
					|| TextUtils.equals(article.getAuthorUserId(), CurrentUser.getUserId())) {
				CommentDeleteDialog.showDeleteDialog(this, new CommentDeleteDialog.OnDeleteConfirmListener() {
					@Override
					public void onDelete() {
						// The comment is looked up again when the user confirms. The list is then
						// updated through showCommentResult with a non-zero type.
						presenter.deleteComment(article.getCommentList().get(commentPosition).getCommentId());
					}
				});
			}
		}
	}

	/**
	 * Chooses the editor by article type. Types 2 and 1 both open the publish route, with type 2
	 * also passing the first-event id, name and picture. Type 3 opens the growth-record editor.
	 * Any other type opens nothing.
	 */
	private void openArticleEditor(View view, int position) {
		if (adapter.getDataList().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
			BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getDataList().get(position);
			if (entity.getArticleType() == 2) {
				ARouter.getInstance().build("/baby/features/baby/publish/")
						.withString("baby_user_id_key", babyUserId)
						.withString("baby_first_time_id_key", entity.getFirstEventId())
						.withString("baby_first_time_name_key", entity.getFirstEventName())
						.withInt("media_type_key", entity.getMediaType())
						.withString("admin_user_id_key", adminUserId)
						.withString("article_id_key", entity.getArticleId())
						.withString("baby_first_time_img_key", entity.getFirstEventPicUrl())
						.navigation();
			} else if (entity.getArticleType() == 3) {
				// Rebuilds a growth record from the article's write time, plain text and record
				// id, so the growth editor can be opened from a search result.
				BabyRecordListEntity.DataEntity recordEntity = new BabyRecordListEntity.DataEntity();
				recordEntity.setWriteTime(entity.getWriteTime());
				recordEntity.readMeasures(entity.getPlainText());
				recordEntity.setAuxographId(entity.getAuxographId());
				ARouter.getInstance().build("/baby/features/baby/grow/add")
						.withInt("type_key", 1)
						.withParcelable("entity_key", recordEntity)
						.withString("id_key", babyUserId)
						.navigation();
			} else if (entity.getArticleType() == 1) {
				ARouter.getInstance().build("/baby/features/baby/publish/")
						.withString("baby_user_id_key", babyUserId)
						.withInt("media_type_key", entity.getMediaType())
						.withString("admin_user_id_key", adminUserId)
						.withString("article_id_key", entity.getArticleId())
						.navigation();
			}
		}
	}

	/**
	 * Starts at most one video, and only when no video is already playing. Visible rows are
	 * scanned from top to bottom, and the first video row whose view shows more than half its
	 * height wins. Exactly half does not start playback, although isItemVisible would keep such a
	 * video playing.
	 */
	private void autoPlayVideo() {
		// Autoplay happens only on Wi-Fi. On other networks, videos start only when the user taps
		// them.
		if(!NetworkUtils.isWifi(this)) return;
		int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
		int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
		while (firstVisibleItemPosition <= lastVisibleItemPosition) {
			if (VideoPlayerManager.getInstance().getPlayPosition() == -1) {
				if (mRvResultList.findViewHolderForAdapterPosition(firstVisibleItemPosition)
						instanceof BabySearchAlbumAdapter.BabyVideoHolder) {
					BabySearchAlbumAdapter.BabyVideoHolder baseViewHolder
							= (BabySearchAlbumAdapter.BabyVideoHolder) mRvResultList.findViewHolderForAdapterPosition(firstVisibleItemPosition);
					mVisibleRect.setEmpty();
					if (baseViewHolder.mVideoView.getGlobalVisibleRect(mVisibleRect)
							&& mVisibleRect.height() > baseViewHolder.mVideoView.getHeight() / 2f) {
						baseViewHolder.mediaController.setAutoPlay(true);
						baseViewHolder.mVideoView.startPlay();
						// Stops after the first start, so two videos never start in one pass.
						break;
					}
				}
			}
			firstVisibleItemPosition++;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops event delivery to this destroyed activity. The presenter is released
		// before the views are unbound.
		EventBus.getDefault().unregister(this);
		presenter.onDestroy();
		unbinder.unbind();
	}

	@Override
	public void showMessage(String message) {
		showSnackbar(mSearchView, message);
	}

	@Override
	public void showMessageRes(@StringRes int messageRes) {
		showSnackbarRes(mSearchView, messageRes);
	}

	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * Copies the articles into an Object list, the element type the adapter stores. isRefresh is
	 * passed through to the adapter to decide how the page is applied.
	 */
	@Override
	public void showSearchResult(List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> articles, boolean isRefresh) {
		List<Object> objects = new ArrayList<>();
		objects.addAll(articles);
		adapter.setDataList(objects, isRefresh);
	}

	@Override
	public void setLoadMoreState(boolean enable, boolean hasMore) {
		// Guards against the presenter calling back after the views have been unbound.
		if (mRvResultList != null) {
			mRvResultList.loadMoreFinish(enable, hasMore);
		}
	}

	/**
	 * Treats the result as a toggle. If the liking user is already in the article's like list,
	 * they are removed; otherwise a like entry is added with their id and titles. Only the first
	 * matching article is updated. The row is rebound in place when its holder is on screen, and
	 * re-rendered through the adapter when it is not.
	 */
	@Override
	public void showLikeResult(BabyLikeRecordEntity likeRecord, String articleId) {
		BabyMainIndexEntity.ArticlesEntity.LatestListEntity article = null;
		for (int i = 0; i < adapter.getDataList().size(); i++) {
			if (adapter.getDataList().get(i) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
				article = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getDataList().get(i);
				if (TextUtils.equals(article.getArticleId(), articleId)) {
					RecyclerView.ViewHolder holder =
							mRvResultList.findViewHolderForAdapterPosition(i + mRvResultList.getHeaderItemCount());
					boolean exist = false;
					// Matching is by liking user id. At most one entry is removed, thanks to the
					// break.
					for (int j = 0; j < article.getLikeList().size(); j++) {
						if (TextUtils.equals(likeRecord.getLikeUserId(), article.getLikeList().get(j).getLikeUserId())) {
							exist = true;
							article.getLikeList().remove(j);
							break;
						}
					}
					if (!exist) {
						BabyMainIndexEntity.ArticlesEntity.LatestListEntity.LikeListEntity likeListEntity =
								new BabyMainIndexEntity.ArticlesEntity.LatestListEntity.LikeListEntity();
						likeListEntity.setLikeUserId(likeRecord.getLikeUserId());
						likeListEntity.setLikeUserTitles(likeRecord.getLikeUserTitles());
						article.getLikeList().add(likeListEntity);
					}

					// An off-screen row has no holder, so the adapter redraws it when it next
					// binds.
					if (holder == null) {
						adapter.notifyItemChanged(i);
					} else if (holder instanceof BabySearchAlbumAdapter.BabyVideoHolder) {
						BabySearchAlbumAdapter.BabyVideoHolder baseViewHolder = (BabySearchAlbumAdapter.BabyVideoHolder) holder;
						bindLikeText(article, baseViewHolder.mTextLoveInfo);
						// The divider between likes and comments shows only when both lists are
						// non-empty. For example, it hides after the last like is removed, even if
						// comments remain.
						if (article.getLikeList().size() == 0 || article.getCommentList().size() == 0) {
							baseViewHolder.mViewDividerComment.setVisibility(View.GONE);
						} else {
							baseViewHolder.mViewDividerComment.setVisibility(View.VISIBLE);
						}
					} else if (holder instanceof BabySearchAlbumAdapter.BabyGraphicHolder) {
						BabySearchAlbumAdapter.BabyGraphicHolder baseViewHolder = (BabySearchAlbumAdapter.BabyGraphicHolder) holder;
						bindLikeText(article, baseViewHolder.mTextLoveInfo);
						if (article.getLikeList().size() == 0 || article.getCommentList().size() == 0) {
							baseViewHolder.mViewDividerComment.setVisibility(View.GONE);
						} else {
							baseViewHolder.mViewDividerComment.setVisibility(View.VISIBLE);
						}
					} else if (holder instanceof BabySearchAlbumAdapter.BabyGrowthHolder) {
						BabySearchAlbumAdapter.BabyGrowthHolder baseViewHolder = (BabySearchAlbumAdapter.BabyGrowthHolder) holder;
						bindLikeText(article, baseViewHolder.mTextLoveInfo);
						if (article.getLikeList().size() == 0 || article.getCommentList().size() == 0) {
							baseViewHolder.mViewDividerComment.setVisibility(View.GONE);
						} else {
							baseViewHolder.mViewDividerComment.setVisibility(View.VISIBLE);
						}
					} else if (holder instanceof BabySearchAlbumAdapter.BabyVaccineHolder) {
						BabySearchAlbumAdapter.BabyVaccineHolder baseViewHolder = (BabySearchAlbumAdapter.BabyVaccineHolder) holder;
						bindLikeText(article, baseViewHolder.mTextLoveInfo);
						if (article.getLikeList().size() == 0 || article.getCommentList().size() == 0) {
							baseViewHolder.mViewDividerComment.setVisibility(View.GONE);
						} else {
							baseViewHolder.mViewDividerComment.setVisibility(View.VISIBLE);
						}
					}
					// The activity is itself registered for this event. Posting it also runs
					// onBabyRecordOperateEvent here, which puts the same entity back at its index
					// and notifies a change. Other registered screens showing the same baby
					// receive the update too.
					BabyRecordOperateEvent event = new BabyRecordOperateEvent();
					event.setBabyUserId(babyUserId);
					event.setCurrentEntity(article);
					EventBus.getDefault().post(event);
					break;
				}
			}
		}
	}

	/**
	 * Hides the like line when nobody has liked the article. Otherwise it installs
	 * LinkMovementHelper so the per-user spans respond to taps.
	 */
	private void bindLikeText(BabyMainIndexEntity.ArticlesEntity.LatestListEntity article, TextView textLoveInfo) {
		if (article.getLikeList().size() != 0) {
			textLoveInfo.setText(buildLikeText(article));
			textLoveInfo.setMovementMethod(LinkMovementHelper.getInstance());
			textLoveInfo.setVisibility(View.VISIBLE);
		} else {
			textLoveInfo.setVisibility(View.GONE);
		}
	}

	/**
	 * Joins every liker's titles with a separator string and makes each name its own tappable user
	 * span. likeBuilderList records the text that came before each name, which gives the span
	 * offsets.
	 */
	@NonNull
	private SpannableString buildLikeText(BabyMainIndexEntity.ArticlesEntity.LatestListEntity article) {
		StringBuilder likeText = new StringBuilder();
		List<String> likeBuilderList = new ArrayList<>();
		for (int i = 0; i < article.getLikeList().size(); i++) {
			// Captured before appending, so entry i is the length offset where name i starts. With
			// names "Ann" and "Bo" and a separator of length s, the spans are [0,3) and [3+s,
			// 5+s).
			likeBuilderList.add(likeText.toString());
			likeText.append(article.getLikeList().get(i).getLikeUserTitles());
			if (i != article.getLikeList().size() - 1) {
				likeText.append(getString(R.string.baby_zan_after_holde));
			}
		}
		SpannableString spannableString = new SpannableString(likeText.toString());
		for (int i = 0; i < article.getLikeList().size(); i++) {
			spannableString.setSpan(new UserClickableSpan(getContext(),
							article.getLikeList().get(i).getLikeUserId(), adminUserId),
					likeBuilderList.get(i).length(),
					likeBuilderList.get(i).length() + article.getLikeList().get(i).getLikeUserTitles().length(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return spannableString;
	}

	/**
	 * Formats one comment line from the writer's titles and the content. The first titles-length
	 * characters get a user span, and the rest up to the end gets a comment span that calls
	 * onCommentClick with the row and comment index.
	 */
	@NonNull
	private SpannableString buildCommentText(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity comment,
																					 final int position, final int commentPos) {
		String format = String.format(getString(R.string.baby_colon_after_holder_complete), comment.getCommentUserTitles(), comment.getContent());
		SpannableString spannableString = new SpannableString(format);
		spannableString.setSpan(new UserClickableSpan(getContext(),
						comment.getCommentUserId(), adminUserId),
				0,
				comment.getCommentUserTitles().length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannableString.setSpan(new CommentClickableSpan(getContext(),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onCommentClick(v, position, commentPos);
							}
						}),
				comment.getCommentUserTitles().length(),
				format.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return spannableString;
	}

	/**
	 * Shows up to ten comment lines and reveals the more button only past ten. For example, 12
	 * comments show 10 lines with the button visible, while 10 comments show all 10 with it
	 * hidden.
	 */
	private void bindCommentText(final int position, BabyMainIndexEntity.ArticlesEntity.LatestListEntity article,
															 BabyMultiTextLayout textComment, View btnCommentMore) {
		List<CharSequence> commentText = new ArrayList<>();
		if (article.getCommentList().size() != 0) {
			// at most 10 comments are shown, the rest is behind the "more" button
			int maxCount = article.getCommentList().size() <= 10
					? article.getCommentList().size() : 10;
			for (int i = 0; i < maxCount; i++) {
				BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity comment = article.getCommentList().get(i);
				commentText.add(buildCommentText(comment, position, i));
			}
			btnCommentMore.setVisibility(article.getCommentList().size() > 10 ? View.VISIBLE : View.GONE);
			textComment.setTextSources(commentText);
			textComment.setVisibility(View.VISIBLE);
		} else {
			btnCommentMore.setVisibility(View.GONE);
			textComment.setVisibility(View.GONE);
		}
	}

	/**
	 * Finds the article the comment belongs to, adds or removes the comment, then refreshes the
	 * row. It rebinds the comment block and divider in place when the row is visible, and asks the
	 * adapter to redraw it otherwise.
	 */
	@Override
	public void showCommentResult(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity comment, int type) {
		BabyMainIndexEntity.ArticlesEntity.LatestListEntity article;
		for (int i = 0; i < adapter.getDataList().size(); i++) {
			if (adapter.getDataList().get(i) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
				article = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getDataList().get(i);
				if (TextUtils.equals(comment.getArticleId(), article.getArticleId())) {
					RecyclerView.ViewHolder holder = mRvResultList.findViewHolderForAdapterPosition(i + mRvResultList.getHeaderItemCount());
					// type 0 adds the comment, any other type removes it
					if (type == 0) {
						article.getCommentList().add(comment);
					} else {
						// Removal compares comment ids against the article's list. The list
						// shrinks during the loop, because there is no break after a removal.
						for (int j = 0; j < article.getCommentList().size(); j++) {
							if (TextUtils.equals(comment.getCommentId(), article.getCommentList().get(j).getCommentId())) {
								article.getCommentList().remove(j);
							}
						}
					}
					if (holder == null) {
						adapter.notifyItemChanged(i);
					} else if (holder instanceof BabySearchAlbumAdapter.BabyVideoHolder) {
						BabySearchAlbumAdapter.BabyVideoHolder baseViewHolder = (BabySearchAlbumAdapter.BabyVideoHolder) holder;
						bindCommentText(i, article, baseViewHolder.mTextComment, baseViewHolder.mBtnCommentMore);
						if (article.getLikeList().size() == 0 || article.getCommentList().size() == 0) {
							baseViewHolder.mViewDividerComment.setVisibility(View.GONE);
						} else {
							baseViewHolder.mViewDividerComment.setVisibility(View.VISIBLE);
						}
					} else if (holder instanceof BabySearchAlbumAdapter.BabyGraphicHolder) {
						BabySearchAlbumAdapter.BabyGraphicHolder baseViewHolder = (BabySearchAlbumAdapter.BabyGraphicHolder) holder;
						bindCommentText(i, article, baseViewHolder.mTextComment, baseViewHolder.mBtnCommentMore);
						if (article.getLikeList().size() == 0 || article.getCommentList().size() == 0) {
							baseViewHolder.mViewDividerComment.setVisibility(View.GONE);
						} else {
							baseViewHolder.mViewDividerComment.setVisibility(View.VISIBLE);
						}
					} else if (holder instanceof BabySearchAlbumAdapter.BabyGrowthHolder) {
						BabySearchAlbumAdapter.BabyGrowthHolder baseViewHolder = (BabySearchAlbumAdapter.BabyGrowthHolder) holder;
						bindCommentText(i, article, baseViewHolder.mTextComment, baseViewHolder.mBtnCommentMore);
						if (article.getLikeList().size() == 0 || article.getCommentList().size() == 0) {
							baseViewHolder.mViewDividerComment.setVisibility(View.GONE);
						} else {
							baseViewHolder.mViewDividerComment.setVisibility(View.VISIBLE);
						}
					} else if (holder instanceof BabySearchAlbumAdapter.BabyVaccineHolder) {
						BabySearchAlbumAdapter.BabyVaccineHolder baseViewHolder = (BabySearchAlbumAdapter.BabyVaccineHolder) holder;
						bindCommentText(i, article, baseViewHolder.mTextComment, baseViewHolder.mBtnCommentMore);
						if (article.getLikeList().size() == 0 || article.getCommentList().size() == 0) {
							baseViewHolder.mViewDividerComment.setVisibility(View.GONE);
						} else {
							baseViewHolder.mViewDividerComment.setVisibility(View.VISIBLE);
						}
					}
					// The event is posted so other screens, and this activity's own subscriber,
					// receive the updated article entity.
					BabyRecordOperateEvent event = new BabyRecordOperateEvent();
					event.setBabyUserId(babyUserId);
					event.setCurrentEntity(article);
					EventBus.getDefault().post(event);
					break;
				}
			}
		}
	}

	/**
	 * Applies an article change for this baby by swapping in the event's entity at the first row
	 * with the same article id. Events for other babies are ignored.
	 */
	@Subscribe
	public void onBabyRecordOperateEvent(BabyRecordOperateEvent event) {
		if (TextUtils.equals(event.getBabyUserId(), this.babyUserId)) {
			for (int i = 0; i < adapter.getDataList().size(); i++) {
				if (adapter.getDataList().get(i) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity
						&& TextUtils.equals(((BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getDataList().get(i)).getArticleId(),
						event.getCurrentEntity().getArticleId())) {
					adapter.getDataList().set(i, event.getCurrentEntity());
					adapter.notifyItemChanged(i);
					break;
				}
			}
		}
	}

	/**
	 * Drops the first row whose article id matches the deleted record, for this baby only. The
	 * whole list is redrawn.
	 */
	@Subscribe
	public void onBabyDeleteRecordEvent(BabyDeleteRecordEvent event) {
		if (TextUtils.equals(this.babyUserId, event.getBabyUserId())) {
			for (int i = 0; i < adapter.getDataList().size(); i++) {
				if (adapter.getDataList().get(i) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity
						&& TextUtils.equals(((BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getDataList().get(i)).getArticleId(), event.getArticleId())) {
					adapter.getDataList().remove(i);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * Repeats the last search with the stored keyword when the event's id list contains this
	 * baby's id.
	 */
	@Subscribe
	public void onBabyPublishRecordEvent(ArticleIdBatchEvent event) {
		if (event.getArticleIds().contains(babyUserId)) {
			presenter.searchArticles(babyUserId, presenter.getKeyword());
		}
	}

	/**
	 * Same check and re-search as the batch handler, for the other publish event type.
	 */
	@Subscribe
	public void onBabyPublishFirstTimeEvent(ArticleIdsEvent event) {
		if (event.getArticleIds().contains(babyUserId)) {
			presenter.searchArticles(babyUserId, presenter.getKeyword());
		}
	}
}
