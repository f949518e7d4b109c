/*
 * An empty class with no members or behaviour.
 */
package com.huawei.dc.common.components.dialog;

public class DCLinkInputDialog{}
