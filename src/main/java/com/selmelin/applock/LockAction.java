/*
 * Lists four lock operations: enable, disable, update and unlock.
 */
package com.selmelin.applock;

public enum LockAction {
	ENABLE,
	DISABLE,
	UPDATE,
	UNLOCK;
}
