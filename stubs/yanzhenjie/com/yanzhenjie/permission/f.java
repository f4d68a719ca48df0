/* Stand-in for AndPermission 2.0.0-rc12's RequestExecutor under the obfuscated build's name f. */
package com.yanzhenjie.permission;

public interface f extends RequestExecutor {
}
