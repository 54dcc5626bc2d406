/*
 * Declares CIPPushReceiver, a class with no fields or methods.
 */
package com.iflytek.cip.service;

public class CIPPushReceiver {
}
