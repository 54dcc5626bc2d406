/*
 * Plain stand-in for the QQ connect SDK (QQ is not installed here): the error a QQ call answers.
 */
package com.tencent.tauth;

public class UiError {
}
