package io.draveza.service;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import io.draveza.service.main.debug.WebViewRecorder;

/**
 * 웹뷰헬퍼 인터페이스
 *
 */
public class DravezaWebInterface {
	
	/**
	 * 현재 웹뷰 등록
	 * @param webView
	 */
	public void requestGetWebview(final WebView webView){
		// This method has no @JavascriptInterface annotation, so on API 17 and later page script
		// cannot call it. Only Java code can.
		WebViewRecorder.getInstance().setCurrentWebView(webView);
	}
	
	/**
	 * 현재 화면내에 클릭이 위치하고 있으나 클릭된 객체가 없는 경우
	 * @param page
	 * @param offsetX
	 * @param offsetY
	 * @param left
	 * @param top
	 */
	@JavascriptInterface
    public void clickNoObject(String page, int offsetX, int offsetY, int left, int top) 
    {
		// Methods marked @JavascriptInterface run on a WebView background thread, not on the UI
		// thread.
		WebViewRecorder.getInstance().recordClick(page, offsetX, offsetY, left, top);
    }
    
	/**
	 * 현재 화면내에 클릭이 위치하고 클릭 객체가 있는 경우
	 * @param page
	 * @param id
	 * @param offsetX
	 * @param offsetY
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param scrollX 	스크롤 x
	 * @param scrollY	스크롤 y 
	 */
	@JavascriptInterface
    public void clickObject(String page, String id, int offsetX, int offsetY, int x, int y, int width, int height, int scrollX, int scrollY) 
    {
		WebViewRecorder.getInstance().recordClickObject(page, id, offsetX, offsetY, x, y, width, height, scrollX, scrollY);
    }
	
	/**
	 * 웹 페이지의 화면 이름 설정
	 * @param id
	 */
	@JavascriptInterface
    public void setScreen(String key, String id) 
    {
		// The key argument is ignored. Only id becomes the page name.
		io.draveza.service.main.Draveza.setPageName(id);
    }
	
	/**
	 * 웹 페이지의 콘텐츠 데이터 기록
	 * @param name
	 * @param value
	 */
	@JavascriptInterface
    public void setContent(String key, String name, String value) 
    {
		// The key argument is ignored. The name and value go to the same data log as
		// Draveza.setContent.
		io.draveza.service.main.Draveza.addDataLog(name, value);
    }
	
	/**
	 * WebView에서 발생 하는 모든 객체의 적재요청
	 * @param screen
	 * @param json
	 */
	@JavascriptInterface
	public void getObjectList(String screen, String json)
	{
		WebViewRecorder.getInstance().loadObjectList(screen, json);
	}
}
