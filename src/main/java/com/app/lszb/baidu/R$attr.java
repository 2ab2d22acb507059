/*
 * Empty final class in the same package as the other resource-constant holders.
 */
package com.app.lszb.baidu;

public final class R$attr {
}
