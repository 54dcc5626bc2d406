/*
 * Plain stand-in for the QQ connect SDK (a remote sign-in service reached through the QQ app, which
 * is not installed here): what a QQ call answers.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
