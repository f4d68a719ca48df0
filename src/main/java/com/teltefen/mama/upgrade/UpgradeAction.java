/*
 * Two callbacks used by UpgradeDialog: execute on Upgrade or Retry, and cancel on Cancel.
 */
package com.teltefen.mama.upgrade;

public interface UpgradeAction {

    void execute();

    void cancel();
}
