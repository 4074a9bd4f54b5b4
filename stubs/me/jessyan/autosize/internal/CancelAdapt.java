// Small replacement for AndroidAutoSize's CancelAdapt marker interface (not the real library).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
