/*
 * Declares a class with no fields, methods or behavior.
 */
package com.iflytek.cip.activity;

public class SecretIndexActivity {
}
