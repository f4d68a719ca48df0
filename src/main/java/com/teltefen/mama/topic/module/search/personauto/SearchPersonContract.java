/*
 * Pairs a view that shows a list of Star entries, or an empty state, with a presenter that loads
 * them.
 */
package com.teltefen.mama.topic.module.search.personauto;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.topic.entity.Star;

import java.util.List;

public class SearchPersonContract {

  public interface View extends BaseView {

    void showStars(List<Star> list);

    void showStarsEmpty();
  }

  public interface Presenter extends BasePresenter {

    void loadStars();
  }

}
