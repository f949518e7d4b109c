/*
 * Declares a public class in the SAM view package with no fields, constructors or methods.
 */
package com.huawei.dc.sam.view;

public class SelectServerFileForSAMPanel
{

}
