/*
 * Receives each presenter's result as a plain Object: a parsed model or an HttpErrorModel.
 */
package com.ixrivan.presenter;

/**
 * 加载完成监听
 * */
public interface ILoadPVListener {
    void onLoadComplete(Object object);
}
