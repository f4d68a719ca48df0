/*
 * Defines the contract for the search suggestion screen. The presenter loads hot search words for
 * a given type and reads, saves or clears locally stored history. It then either pushes string
 * lists into the view or tells the view to hide a section.
 */
package com.teltefen.mama.topic.module.search.auto;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;

import java.util.List;

public class SearchAutoContract {

  public interface View extends BaseView {

    /**
     * 显示热搜
     */
    void showHotSearch(List<String> data);

    /**
     * 显示历史记录
     */
    void showHistorySearch(List<String> data);

    /**
     * 隐藏热搜
     */
    void hideHotSearch();

    /**
     * 隐藏历史记录
     */
    void hideHistorySearch();

  }

  public interface Presenter extends BasePresenter {

    /**
     * 加载热搜
     */
    void loadHotSearch(int type);

    /**
     * 加载本地历史记录
     */
    void loadHistory();

    /**
     * 保存本地历史记录
     */
    void saveHistory(String keyword);

    /**
     * 清空本地历史记录
     */
    void clearHistory();
  }

}
