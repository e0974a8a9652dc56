package com.yymobile.core.comfunctionnotice;

/**
 * An interface with no methods to implement.
 */
public interface ICommonFuncNoticeCore {
}
