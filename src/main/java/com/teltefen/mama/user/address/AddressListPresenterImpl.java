/*
 * Loads and edits the user's address list for the list view. loadDefaultAddress first asks the
 * server for the default address and then, whatever that outcome, loads the full list, so a known
 * default id can override the flags in the list. The presenter keeps the loaded list, the default
 * address id and its index in that list; deleteAddress and setDefaultAddress take indexes into
 * this same list and keep the index and id in step after each server success. All requests go
 * through one RequestManager released in onDestroy.
 */
package com.teltefen.mama.user.address;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.user.entity.Address;
import com.teltefen.mama.user.entity.AddressWrapper;

import java.util.List;

/**
 * 地址展示器。
 */

public class AddressListPresenterImpl implements AddressContract.ListPresenter {

    private AddressContract.ListView mView;

    private RequestManager mRequestManager;

    /**
     * 当前页面的地址列表。
     */
    private List<Address> mAddressList;

    /**
     * Cleared when a load reports no default; stays set when the default lookup fails.
     */
    private String mDefaultAddressId;

    /**
     * Index of the default address in mAddressList, or -1 when none is known; delete and
     * set-default keep it matched to the list.
     */
    private int mDefaultPosition;

    public AddressListPresenterImpl(AddressContract.ListView view) {
        mView = view;
        mRequestManager = new RequestManager();
    }

    @Override
    public void loadDefaultAddress() {
        ParcelableRequest<Address> request =
                new ParcelableRequest<>(ApiUrls.DEFAULT_ADDRESS_URL, RequestMethod.GET, Address.class);
        mRequestManager.add(0, mView.getContext(), request, new SimpleResultCallback<Address>() {
            @Override
            public void onResponse(int what, ApiResponse<Address> response) {
                if (response.isSucceed()) {
                    // Reset here; loadAddressList recomputes it once the list arrives.
                    mDefaultPosition = -1;
                    Address address = response.get();
                    // A successful response with no body clears the id, so the list's own flags
                    // are used.
                    mDefaultAddressId = address != null ? address.getId() : null;
                }
                loadAddressList();
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                // A failed default lookup does not stop the list from loading, and the old id, if
                // any, is kept.
                loadAddressList();
            }
        }, false);
    }

    private void loadAddressList() {
        ParcelableRequest<AddressWrapper> request =
                new ParcelableRequest<>(ApiUrls.ADDRESS_URL, RequestMethod.GET, AddressWrapper.class);
        // The list is filtered by the current user's id and sorted by id, so AccountManager must
        // hold a signed-in user here.
        request.add("user_id", AccountManager.getInstance().getUser().getUserId())
                .add("sort", "id");
        mRequestManager.add(0, mView.getContext(), request,
                new SimpleResultCallback<AddressWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<AddressWrapper> response) {
                        if (response.isSucceed()) {
                            AddressWrapper wrapper = response.get();
                            mAddressList = wrapper.getAddressList();
                            mDefaultPosition = -1;
                            // With no known default id, the flags come from the server response as
                            // they are, and the default's position is taken from them.
                            for (int i = 0; i < mAddressList.size(); i++) {
                                Address temp = mAddressList.get(i);
                                // A known id rewrites every flag so only the matching entry is
                                // marked; with no id, if several entries come flagged, the last
                                // one gives the position.
                                if (mDefaultAddressId != null) {
                                    temp.setDefault(mDefaultAddressId.equals(temp.getId()));
                                }
                                if (temp.isDefault()) {
                                    mDefaultPosition = i;
                                }
                            }
                            mView.showAddressList(mAddressList);
                        } else {
                            mView.showMessage(response.getMessage());
                        }
                        // Loading is hidden on both response branches and again in onFailure, so
                        // the view does not stay busy after any outcome.
                        mView.showLoading(false);
                    }

                    @Override
                    public void onFailure(int what, @StringRes int messageId) {
                        mView.showMessage(messageId);
                        mView.showLoading(false);
                    }
                }, false);
    }

    @Override
    public void deleteAddress(final int position) {
        RawTextRequest request = new RawTextRequest(ApiUrls.ADDRESS_URL, RequestMethod.DELETE);
        // position must index the list loaded earlier; the id is read now, before the request, so
        // it fixes which address is deleted.
        String addressId = mAddressList.get(position).getId();
        request.path(addressId).add("id", addressId);
        mRequestManager.add(mView.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // Removing an item above the default shifts mDefaultPosition down by one;
                    // an exact match is cleared.
                    if (position == mDefaultPosition) {
                        mDefaultAddressId = null;
                        mDefaultPosition = -1;
                    } else if (position < mDefaultPosition) {
                        mDefaultPosition--;
                    }
                    // Removal comes after the default index is adjusted, because that adjustment
                    // compares against positions from before removal.
                    mAddressList.remove(position);
                    mView.onDeleteSuccess();
                } else {
                    mView.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                mView.showMessage(messageId);
            }
        });
    }

    @Override
    public void setDefaultAddress(final int position) {
        RawTextRequest request = new RawTextRequest(ApiUrls.SET_DEFAULT_ADDRESS_URL, RequestMethod.PUT);
        String addressId = mAddressList.get(position).getId();
        request.path(addressId).add("id", addressId);
        mRequestManager.add(mView.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The old default, if any, is unflagged and refreshed first; for example with
                    // default 2, choosing 0 unflags and refreshes item 2, then flags and refreshes
                    // item 0, and choosing the current default clears then sets the same item.
                    if (mDefaultPosition >= 0) {
                        mAddressList.get(mDefaultPosition).setDefault(false);
                        mView.refreshItem(mDefaultPosition);
                    }
                    mDefaultPosition = position;
                    mDefaultAddressId = mAddressList.get(mDefaultPosition).getId();
                    mAddressList.get(mDefaultPosition).setDefault(true);
                    mView.refreshItem(mDefaultPosition);
                } else {
                    // The stored flags are unchanged on failure, so refreshing the item lets the
                    // view show the stored state again.
                    mView.refreshItem(position);
                    mView.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                mView.refreshItem(position);
                mView.showMessage(messageId);
            }
        });
    }

    @Override
    public void onDestroy() {
        mRequestManager.release();
    }
}
