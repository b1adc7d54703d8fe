package io.draveza.service.main.capture;

/**
 * Only static String fields; the JavaScript in them executes in the page, and the Java side merely
 * formats or concatenates it.
 */
public class WebViewScripts {
    /**
     * The page reaches the Android-side methods as window.<name>. The value is concatenated into
     * bridgeScript once, when the class initialises, so assigning this field later leaves
     * bridgeScript calling the old name.
     */
    public static String interfaceName = "draveza_interface";

    // window.atob로 해독 가능한 javascript를 삽입하면 자동으로 실행되는 javascript
    public static String injectScriptFormat =
            "(function() {" +
            "    var parent = document.getElementsByTagName('head').item(0);" +
            "    var script = document.createElement('script');" +
            "    script.type = 'text/javascript';" +
            "    script.innerHTML = window.atob('%s');" +
            "    parent.appendChild(script)" +
            "})()";

    // 1 안드로이드 인 경우
    public static String setPlatformScript = "dravezaSetPlatform(1);";
    // 2 클릭 가능한 객체 목록을 수집하는 스크립트
    public static String readObjectScript = "dravezaReadObject();";

    public static String setWebViewNameFormat = "dravezaSetWebViewName('%s');";

    /**
     * A touch end measures the straight-line distance from the stored touchstart point. Under 10
     * pixels, it resolves an id by walking the target and up to two ancestors, taking the first
     * element that dravezaIsCheckEvent accepts and reading data-draveza, draveza, id, onclick,
     * href, src, or the first 50 characters of innerHTML; it then sends clickObject, and otherwise
     * clickNoObject. For example, down at (100,100) and up at (106,108) gives a distance of 10, so
     * clickNoObject is sent. Both handlers null the stored point, so an end without a new start is
     * ignored.
     */
    public static String bridgeScript="function "+
            "dravezaSetPlatform(p) { "+
            "uhPlatform = p; "+
            "} "+

            "function "+
            "dravezaSetWebViewName(webViewName) { "+
            "uhWebviewName = webViewName; "+
            "} "+

            "function "+
            "dravezaGetWebViewName() { "+
            "return uhWebviewName; "+
            "} "+

            "function "+
            "dravezaSetScreen(screenName) { "+
            "   if (uhPlatform == 1) { "+
            "       window."+interfaceName+".setScreen(uhWebviewName, screenName); "+
            "   }else if (uhPlatform == 21) { "+
            "       document.location = 'draveza://setScreen/?screenName='+encodeURIComponent(screenName)+'&webViewName='+uhWebviewName; "+
            "   }else if (uhPlatform == 22) { "+
            "       webkit.messageHandlers.DraveZaMessageHandler.postMessage( "+
            "           {methodName: 'setScreen', webViewName: uhWebviewName, name: screenName} "+
            "       ); "+
            "   } "+
            "} "+

            "function "+
            "dravezaSetContent(key, value) { "+
            "   if (uhPlatform == 1) { "+
            "       window."+interfaceName+".setContent(uhWebviewName, key, value); "+
            "   }else if (uhPlatform == 21) { "+
            "       document.location = 'draveza://setContent/?key='+encodeURIComponent(key)+'&value='+encodeURIComponent(value)+'&webViewName='+uhWebviewName; "+
            "   }else if (uhPlatform == 22) { "+
            "       webkit.messageHandlers.DraveZaMessageHandler.postMessage( "+
            "           {methodName: 'setContent', webViewName: uhWebviewName, key: key, value: value} "+
            "       ); "+
            "   } "+
            "} "+

            "function "+
            "dravezaReadObject() { "+
            "   objectList = []; "+
            "   var eventTags = [ 'a', 'button', 'input' ]; "+
            "   for (var i=0, length=eventTags.length; i<length; i++) { "+
            "       dravezaInputObjectList (eventTags[i]); "+
            "   } "+
            "   if (uhPlatform == 1) { "+
            "       window."+interfaceName+".getObjectList(uhWebviewName, JSON.stringify(objectList)); "+
            "   }else if (uhPlatform == 21) { "+
            "       dravezaPostToUrl('draveza://objectList/?webViewName='+uhWebviewName, {'objects' : JSON.stringify(objectList)}); "+
            "   }else if (uhPlatform == 22) { "+
            "       webkit.messageHandlers.DraveZaMessageHandler.postMessage( "+
            "           {methodName: 'objectList', webViewName: uhWebviewName, objects: objectList} "+
            "       ); "+
            "   } "+
            "} "+

            "function "+
            "dravezaInputObjectList(tag) { "+
            "var obj = document.getElementsByTagName(tag); "+
            "for (var i=0; i<obj.length; i++) { "+
            "var idName = dravezaGetIdForEventObject(obj[i]); "+
            "if (idName) { "+
            "var oneObj = {}; "+
            "oneObj['top'] = obj[i].offsetTop; "+
            "oneObj['left'] = obj[i].offsetLeft; "+
            "oneObj['width'] = obj[i].offsetWidth; "+
            "oneObj['height'] = obj[i].offsetHeight; "+
            "oneObj['id'] = idName; "+
            "oneObj['html'] = obj[i].innerHTML; "+
            "objectList.push(oneObj); "+
            "} "+
            "} "+
            "} "+

            "function "+
            "dravezaPostToUrl(path, params) { "+
            "method = 'post'; "+
            "var form = document.createElement('form'); "+
            "form.setAttribute('method', method); "+
            "form.setAttribute('action', path); "+

            "for ( var key in params) { "+
            "var hiddenField = document.createElement('input'); "+
            "hiddenField.setAttribute('type', 'hidden'); "+
            "hiddenField.setAttribute('name', key); "+
            "hiddenField.setAttribute('value', params[key]); "+
            "form.appendChild(hiddenField); "+
            "} "+

            "document.body.appendChild(form); "+
            "form.submit(); "+
            "} "+

            "function "+
            "dravezaGetIdForEventObject(obj) { "+
            "var findLevel = 3; "+
            "for (var i=0; i < findLevel; i++) { "+
            "if (obj == null) { "+
            "return null; "+
            "} "+
            "var isEventTarget = dravezaIsCheckEvent(obj); "+
            "if (isEventTarget) { "+
            "if (obj.getAttribute('for')) { "+
            "obj = document.getElementById(obj.getAttribute('for')); "+
            "} "+
            "var result; "+
            "var gpsTrack =obj.getAttribute('data-gps-track'); "+
            "var draveza = obj.getAttribute('data-draveza'); "+
            "if (draveza) { "+
            "result = draveza; "+
            "} else if (obj.getAttribute('draveza')) { "+
            "result = obj.getAttribute('draveza'); "+                   // 순수 draveza 명 적용
            "} else if (obj.id) { "+
            "result = obj.id; "+
            "} else if (obj.getAttribute('onclick')) { "+
            "result = obj.getAttribute('onclick'); "+
            "} else if (obj.getAttribute('href')) { "+
            "result = obj.getAttribute('href'); "+
            "} else if (obj.getAttribute('src')) { "+
            "result = obj.getAttribute('src'); "+
            "} else if (obj.innerHTML.length > 50) { "+
            "result = obj.innerHTML.substring(0, 50); "+
            "} else { "+
            "result = obj.innerHTML; "+
            "} "+
            "return result.trim(); "+
            "} "+
            "obj = obj.parentElement; "+
            "} "+
            "return null; "+
            "} "+

            "function "+
            "dravezaIsCheckEvent(obj) { "+
            "var childrenArray = obj.children; "+
            "var widthSum = obj.offsetWidth; "+
            "var heightSum = obj.offsetHeight; "+
            "for (var i=0; i<childrenArray.length; i++) { "+
            "widthSum += childrenArray[i].offsetWidth; "+
            "heightSum += childrenArray[i].offsetHeight; "+
            "} "+
            "if (obj != null && obj !== document.body && widthSum > 0 && heightSum > 0 && "+
            "(obj.getAttribute('href') || obj.getAttribute('href') == '' || typeof(obj.onclick) == 'function' || obj.isDravezaClick || "+
            "obj.tagName == 'INPUT' || (obj.type == 'textarea' && obj.getAttribute('readonly') == null) || obj.type == 'submit')) { "+
            "return true; "+
            "}  "+
            "if (obj != null && obj !== document.body && obj.getAttribute('for')){ "+
            "var forTagetObj = document.getElementById(obj.getAttribute('for'));  "+
            "if (forTagetObj && forTagetObj.tagName == 'INPUT'){ "+
            "return true; "+
            "} "+
            "} "+
            "return false; "+
            "} "+

            "function "+
            "dravezaHandleTouchCancel(evt) { "+
            "if (dravezaXdown == null || dravezaYdown == null) { "+
            "return; "+
            "} "+
            "var xUp = evt.changedTouches[0].clientX; "+
            "var yUp = evt.changedTouches[0].clientY; "+
            "var xDiff = Math.abs(xUp - dravezaXdown); "+
            "var yDiff = Math.abs(yUp - dravezaYdown); "+
            "var distance = Math.sqrt(xDiff * xDiff + yDiff * yDiff); "+
            "if (distance < 10) { "+    // 짧은 터치만 클릭으로 처리
            "var offset = evt.changedTouches[0].target; "+
            "var dravezaId = dravezaGetIdForEventObject(offset); "+
            "if (dravezaId) { "+
            "if (uhPlatform == 1) { "+
            "window."+interfaceName+".clickObject(uhWebviewName, dravezaId, dravezaXdown, dravezaYdown, xUp, yUp, offset.offsetLeft, offset.offsetTop, offset.offsetWidth, offset.offsetHeight); "+
            "} else if (uhPlatform == 21) { "+
            "document.location = 'draveza://clickObject/?webViewName='+uhWebviewName+'&dravezaId='+encodeURIComponent(dravezaId)+'&dravezaXdown='+dravezaXdown+'&dravezaYdown='+dravezaYdown+'&xUp='+xUp+'&yUp='+yUp +'&offsetLeft='+offset.offsetLeft+'&offsetTop='+offset.offsetTop+'&offsetWidth='+offset.offsetWidth+'&offsetHeight='+offset.offsetHeight; "+
            "} else if (uhPlatform == 22) { "+
            "webkit.messageHandlers.DraveZaMessageHandler.postMessage( "+
            "{ "+
            "methodName: 'clickObject', "+
            "webViewName: uhWebviewName, "+
            "dravezaId: dravezaId, "+
            "dravezaXdown: dravezaXdown, "+
            "dravezaYdown: dravezaYdown, "+
            "xUp: xUp, "+
            "yUp: yUp, "+
            "offsetLeft: offset.offsetLeft, "+
            "offsetTop: offset.offsetTop, "+
            "offsetWidth: offset.offsetWidth, "+
            "offsetHeight: offset.offsetHeight "+
            "} "+
            "); "+
            "} "+
            "} else { "+
            "if (uhPlatform == 1) { "+
            "window."+interfaceName+".clickNoObject(uhWebviewName, dravezaXdown, dravezaYdown, xUp, yUp); "+
            "} else if (uhPlatform == 21) { "+
            "document.location = 'draveza://clickNoObject/?webViewName='+uhWebviewName+'&dravezaXdown='+dravezaXdown+'&dravezaYdown='+dravezaYdown+'&xUp='+xUp+'&yUp='+yUp; "+
            "} else if (uhPlatform == 22) { "+
            "webkit.messageHandlers.DraveZaMessageHandler.postMessage( "+
            "{ "+
            "methodName: 'clickNoObject', "+
            "webViewName: uhWebviewName, "+
            "dravezaXdown: dravezaXdown, "+
            "dravezaYdown: dravezaYdown, "+
            "xUp: xUp, "+
            "yUp: yUp "+
            "} "+
            "); "+
            "} "+
            "} "+
            "} else { "+
            "if (uhPlatform == 1) { "+
            "window."+interfaceName+".clickNoObject(uhWebviewName, dravezaXdown, dravezaYdown, xUp, yUp); "+
            "} else if (uhPlatform == 21) { "+
            "document.location = 'draveza://clickNoObject/?webViewName='+uhWebviewName+'&dravezaXdown='+dravezaXdown+'&dravezaYdown='+dravezaYdown+'&xUp='+xUp+'&yUp='+yUp; "+
            "} else if (uhPlatform == 22) { "+
            "webkit.messageHandlers.DraveZaMessageHandler.postMessage( "+
            "{ "+
            "methodName: 'clickNoObject', "+
            "webViewName: uhWebviewName, "+
            "dravezaXdown: dravezaXdown, "+
            "dravezaYdown: dravezaYdown, "+
            "xUp: xUp, "+
            "yUp: yUp "+
            "} "+
            "); "+
            "} "+
            "} "+
            "dravezaXdown = null; "+
            "dravezaYdown = null; "+
            "}; "+

            "function "+
            "dravezaHandleTouchStart(event) { "+
            "if (typeof event.touches !== 'undefined') { "+
            "dravezaXdown = event.touches[0].clientX; "+
            "dravezaYdown = event.touches[0].clientY; "+
            "} "+
            "else { "+
            "dravezaXdown = 0; "+
            "dravezaYdown = 0; "+
            "} "+
            "}; "+

            "function "+
            "dravezaHandleTouchEnd(evt) { "+
            "if (dravezaXdown == null || dravezaYdown == null) { "+
            "return; "+
            "} "+
            "var xUp = evt.changedTouches[0].clientX; "+
            "var yUp = evt.changedTouches[0].clientY; "+
            "var xDiff = Math.abs(xUp - dravezaXdown); "+
            "var yDiff = Math.abs(yUp - dravezaYdown); "+
            "var distance = Math.sqrt(xDiff * xDiff + yDiff * yDiff); "+
            "if (distance < 10) { "+    // 짧은 터치만 클릭으로 처리
            "var offset = evt.changedTouches[0].target; "+
            "var offsetBack = evt.changedTouches[0].target; "+
            "var dravezaId = dravezaGetIdForEventObject(offset); "+
            "if (dravezaId) { "+
            "if (uhPlatform == 1) { "+
            "window."+interfaceName+".clickObject(uhWebviewName, dravezaId, dravezaXdown, dravezaYdown, xUp, yUp, offset.offsetLeft, offset.offsetTop, offset.offsetWidth, offset.offsetHeight); "+
            "} else if (uhPlatform == 21) { "+
            "document.location = 'draveza://clickObject/?webViewName='+uhWebviewName+'&dravezaId='+encodeURIComponent(dravezaId)+'&dravezaXdown='+dravezaXdown+'&dravezaYdown='+dravezaYdown+'&xUp='+xUp+'&yUp='+yUp +'&offsetLeft='+offset.offsetLeft+'&offsetTop='+offset.offsetTop+'&offsetWidth='+offset.offsetWidth+'&offsetHeight='+offset.offsetHeight; "+
            "} else if (uhPlatform == 22) { "+
            "webkit.messageHandlers.DraveZaMessageHandler.postMessage( "+
            "{ "+
            "methodName: 'clickObject', "+
            "webViewName: uhWebviewName, "+
            "dravezaId: dravezaId, "+
            "dravezaXdown: dravezaXdown, "+
            "dravezaYdown: dravezaYdown, "+
            "xUp: xUp, "+
            "yUp: yUp, "+
            "offsetLeft: offset.offsetLeft, "+
            "offsetTop: offset.offsetTop, "+
            "offsetWidth: offset.offsetWidth, "+
            "offsetHeight: offset.offsetHeight "+
            "} "+
            "); "+
            "} "+
            "} else { "+
            "if (uhPlatform == 1) { "+
            "window."+interfaceName+".clickNoObject(uhWebviewName, dravezaXdown, dravezaYdown, xUp, yUp); "+
            "} else if (uhPlatform == 21) { "+
            "document.location = 'draveza://clickNoObject/?webViewName='+uhWebviewName+'&dravezaXdown='+dravezaXdown+'&dravezaYdown='+dravezaYdown+'&xUp='+xUp+'&yUp='+yUp; "+
            "} else if (uhPlatform == 22) { "+
            "webkit.messageHandlers.DraveZaMessageHandler.postMessage( "+
            "{ "+
            "methodName: 'clickNoObject', "+
            "webViewName: uhWebviewName, "+
            "dravezaXdown: dravezaXdown, "+
            "dravezaYdown: dravezaYdown, "+
            "xUp: xUp, "+
            "yUp: yUp "+
            "} "+
            "); "+
            "} "+
            "} "+
            "} else { "+
            "if (uhPlatform == 1) { "+
            "window."+interfaceName+".clickNoObject(uhWebviewName, dravezaXdown, dravezaYdown, xUp, yUp); "+
            "} else if (uhPlatform == 21) { "+
            "document.location = 'draveza://clickNoObject/?webViewName='+uhWebviewName+'&dravezaXdown='+dravezaXdown+'&dravezaYdown='+dravezaYdown+'&xUp='+xUp+'&yUp='+yUp; "+
            "} else if (uhPlatform == 22) { "+
            "webkit.messageHandlers.DraveZaMessageHandler.postMessage( "+
            "{ "+
            "methodName: 'clickNoObject', "+
            "webViewName: uhWebviewName, "+
            "dravezaXdown: dravezaXdown, "+
            "dravezaYdown: dravezaYdown, "+
            "xUp: xUp, "+
            "yUp: yUp "+
            "} "+
            "); "+
            "} "+
            "} "+
            "dravezaXdown = null; "+
            "dravezaYdown = null; "+
            "}; "+

            // 어떤 플랫폼에서도 아무 동작을 하지 않음
            "function "+
            "dravezaDebugMessage(message) { "+
            "if (uhPlatform == 1) { "+
            "} else if (uhPlatform == 21) { "+
            "} else if (uhPlatform == 22) { "+
            "} "+
            "} "+

            "var uhPlatform; "+
            "var uhWebviewName; "+
            "var objectList = []; "+
            "var dravezaXdown = null;                                                       "+
            "var dravezaYdown = null;                                                      "+
            "document.addEventListener('touchstart', dravezaHandleTouchStart, false); "+
            "document.addEventListener('touchend', dravezaHandleTouchEnd, false); "+   // for mobile
            "document.addEventListener('touchcancel', dravezaHandleTouchCancel, false); "+   // for mobile
            "document.addEventListener('click', dravezaHandleTouchStart, false);";         // for web browsers

}
