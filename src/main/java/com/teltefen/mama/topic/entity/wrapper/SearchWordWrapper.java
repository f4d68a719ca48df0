/*
 * Fixes DataWrapper's element type to SearchWord, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.SearchWord;

public class SearchWordWrapper extends DataWrapper<SearchWord> {
}
