/*
 * Adds nothing, so its static calls reach the same registry in ICoreManagerBase.
 */
package com.yymobile.core;

public class CoreManager extends ICoreManagerBase {
}
