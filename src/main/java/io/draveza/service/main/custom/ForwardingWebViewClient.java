/*
 * Wraps an existing WebViewClient and passes every overridden callback straight to it, returning
 * its result unchanged. For page-commit-visible and page-finished it additionally notifies a
 * PageEventListener, always after the delegate has run. WebViewClient methods not overridden here
 * run the base implementation, not the delegate's. Every overridden method dereferences delegate
 * and two of them use pageListener, so both must be non-null.
 */
package io.draveza.service.main.custom;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ForwardingWebViewClient extends WebViewClient {
  /**
   * Required non-null; no method checks it.
   */
  private WebViewClient delegate;
  private PageEventListener pageListener;

  /**
   * Receives page events after the delegate's matching callback has returned.
   */
  public interface PageEventListener {
    public void onFinished(WebView webView, String url);

    public void onCommitVisible(WebView webView);
  }

  public ForwardingWebViewClient(WebViewClient delegate, PageEventListener pageListener) {
    this.delegate = delegate;
    this.pageListener = pageListener;
  }

  @Override public void doUpdateVisitedHistory(WebView webView, String url, boolean b) {
    delegate.doUpdateVisitedHistory(webView, url, b);
  }

  @Override public boolean equals(Object o) {
    // equals and hashCode defer to the delegate, so wrapper.equals(delegate) is true and both
    // share a hash code, while delegate.equals(wrapper) depends on the delegate's own equals.
    return delegate.equals(o);
  }

  @Override public int hashCode() {
    return delegate.hashCode();
  }

  @Override public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
    delegate.onFormResubmission(webView, dontResend, resend);
  }

  @Override public void onLoadResource(WebView webView, String s) {
    delegate.onLoadResource(webView, s);
  }

  @Override public void onPageCommitVisible(WebView webView, String s) {
    delegate.onPageCommitVisible(webView, s);
    // The listener is not given the URL that the delegate receives.
    pageListener.onCommitVisible(webView);
  }

  @Override public void onPageFinished(WebView webView, String s) {
    delegate.onPageFinished(webView, s);
    // The listener receives the same URL that was just passed to the delegate.
    pageListener.onFinished(webView, s);
  }

  @Override public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
    delegate.onPageStarted(webView, s, bitmap);
  }

  @Override public void onReceivedClientCertRequest(WebView webView, ClientCertRequest request) {
    delegate.onReceivedClientCertRequest(webView, request);
  }

  /**
   * The older error overload with integer code and strings is forwarded as well, so a delegate
   * overriding either form still receives its call.
   */
  @Override public void onReceivedError(WebView webView, int i, String s, String s1) {
    delegate.onReceivedError(webView, i, s, s1);
  }

  @Override public void onReceivedError(WebView webView, WebResourceRequest request,
      WebResourceError webResourceError) {
    delegate.onReceivedError(webView, request, webResourceError);
  }

  @Override
  public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s,
      String s1) {
    delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
  }

  @Override
  public void onReceivedHttpError(WebView webView, WebResourceRequest request,
      WebResourceResponse webResourceResponse) {
    delegate.onReceivedHttpError(webView, request, webResourceResponse);
  }

  @Override
  public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {
    delegate.onReceivedLoginRequest(webView, s, s1, s2);
  }

  @Override public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
      SslError sslError) {
    delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
  }

  @Override public void onScaleChanged(WebView webView, float v, float v1) {
    delegate.onScaleChanged(webView, v, v1);
  }

  @Override public void onTooManyRedirects(WebView webView, Message message, Message message1) {
    delegate.onTooManyRedirects(webView, message, message1);
  }

  @Override public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
    delegate.onUnhandledKeyEvent(webView, keyEvent);
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
    return delegate.shouldInterceptRequest(webView, request);
  }

  /**
   * The string-URL form of shouldInterceptRequest is forwarded separately from the request-object
   * form above.
   */
  @Override public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
    return delegate.shouldInterceptRequest(webView, s);
  }

  @Override public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
    return delegate.shouldOverrideKeyEvent(webView, keyEvent);
  }

  @Override public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
    return delegate.shouldOverrideUrlLoading(webView, request);
  }

  /**
   * The string-URL form is forwarded too, and the delegate's boolean decides whether the WebView
   * loads the URL.
   */
  @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    return delegate.shouldOverrideUrlLoading(webView, url);
  }
}
