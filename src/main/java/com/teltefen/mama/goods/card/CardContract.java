/*
 * Declares the view and presenter interface pairs for three card screens: a detail screen, a
 * rating screen with paged comments, and a comment list screen. Each shown presenter needs
 * setCardId before refresh, because the card id goes into its requests. A presenter pushes results
 * into its paired view through the show and notify callbacks. toggleZan and notifyCommentChanged
 * both use a position, which indexes the comment list most recently handed to the view.
 */
package com.teltefen.mama.goods.card;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.goods.entity.CardContent;
import com.teltefen.mama.goods.entity.CardInfo;
import com.teltefen.mama.goods.entity.CardRating;
import com.teltefen.mama.mine.comment.card.entity.Comment;

import java.util.List;

public class CardContract {

    public interface CardDetailView extends BaseView {

        void showCardInfo(CardInfo cardInfo);

        void showCardContents(List<CardContent> cardContentList);

        void showComments(List<Comment> comments);

        void showRating(CardRating rating);

        void showLoading(boolean loading);

        /**
         * CardDetailPresenterImpl passes true after a 404, a removed or deleted status, or a
         * failed first load, and passes false only for status 1.
         */
        void showUnavailable(boolean unavailable);

        void showCollected(boolean collected);

        void showBuyEnabled(boolean enabled);

        /**
         * Used only when the first detail load fails with a server message and no card has been
         * shown yet.
         */
        void showErrorAndExit(String message);

        void showDescription(String html);

        /**
         * The position is an index into the list last passed to showComments; the view gets it
         * after a like count and flag change in place.
         */
        void notifyCommentChanged(int position);

        void showErrorRes(@StringRes int resId);

        void showCartCount(int count);

    }

    public interface CardDetailPresenter extends BasePresenter {

        void setCardId(String cardId);

        void toggleZan(int position);

        void openCardItem(int position);

        void refresh();

        void collect();

        void share();

        void refreshCartCount();

        /**
         * 打开店铺
         */
        void openStore();

        /**
         * 购买
         */
        void buyNow();

    }

    public interface CardRatingPresenter extends BasePresenter {

        void setCardId(String cardId);

        void toggleZan(int position);

        void refresh();

        void loadMoreComments();

    }

    public interface CardCommentPresenter extends BasePresenter {

        void setCardId(String cardId);

        void loadMoreComments();

        void toggleZan(int position);

        void refresh();

    }

    public interface CardRatingView extends BaseView {

        void showRating(CardRating rating);

        /**
         * Delivers the first page of comments, which replaces whatever list the view holds.
         */
        void showCommentsPage(List<Comment> comments, Page page);

        void notifyCommentChanged(int postion);

        /**
         * Called after a load-more attempt whether it succeeded or not, with the page the
         * presenter now holds.
         */
        void showMoreCommentPage(Page page);

    }

    public interface CardCommentView extends BaseView {

        void showLoading(boolean loading);

        void showCommentPage(Page page);

        void showComments(List<Comment> comments, Page page);

        void notifyCommentChanged(int postion);

    }

}
