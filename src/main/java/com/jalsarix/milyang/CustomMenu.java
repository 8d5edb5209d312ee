package com.jalsarix.milyang;

/**
 * The book viewer's menu; the viewer only declares a field of this type.
 */
public class CustomMenu {
}
