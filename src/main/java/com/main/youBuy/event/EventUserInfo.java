/*
 * Declares an empty user-info class with no fields or methods.
 */
package com.main.youBuy.event;

public class EventUserInfo {
}
