package io.draveza.service.main;

import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.interfaces.Callback;

import java.util.ArrayList;

/**
 * 사용자의 화면 활성화 이벤트를 감지하는 클래스
 *
 */
public class ActivityExitChecker implements Runnable, SdkInterface {
	/** 활성화 이벤트를 모니터링 할 오브젝트 큐 */
	private ArrayList<Object> activeObjects = new ArrayList<Object>(10);

	/** 감지 이벤트를 주도록 설정하는 리스너 콜백 */
	private Callback listener;
	
	/** 활성화 모니터링 타임 아웃 시간(설정된 타임아웃 시간내에 이벤트가 없을 경우 타임아웃 분기 처리) */
	private int timeoutSeconds;

	/** 마지막 액션 이벤트가 종료된 시간(계산용) */
	private volatile long lastActivityTime;

	public ActivityExitChecker(Callback exitListener)
	{
		this.listener = exitListener;
	}

	/**
	 * 해당 객체가 계속 모니터링 할수 있도록 등록
	 * @param obj 모니터링할 객체
	 */
	public synchronized void track(Object obj)
	{
		lastActivityTime = System.currentTimeMillis();

		boolean objectExist = false;
		// Objects are compared by identity (==). The same object tracked twice is stored once,
		// while equal but distinct objects are each stored.
		for(Object o : activeObjects)
		{
			if(obj == o) 
			{
				objectExist = true;
				break;
			}
		}

		if(!objectExist) activeObjects.add(obj);
	}

	/**
	 * 해당 객체를 모니터링을 해제 처리함
	 * @param obj 해제될 객체
	 */
	public synchronized void release(Object obj)
	{
		// A timer thread starts only when this release empties the list. Each such release starts
		// a new thread, so several threads can be waiting at the same time.
		if(activeObjects.remove(obj)) 
		{
			if(activeObjects.size() == 0)
			{
				Thread thread = new Thread(this);
				thread.start();
			}
		}
	}

	public synchronized boolean isIdle()
	{
		if(activeObjects == null) return false;
		return activeObjects.size() == 0;
	}

	@Override
	public void run() 
	{
		try 
		{
			int timeout = SessionState.getInstance().sessionTimeoutSeconds;
			synchronized (this) { timeoutSeconds = timeout; }
			// The wait is in milliseconds. For example, a 10 second timeout sleeps for 10000 ms.
			Thread.sleep(timeout * 1000);

			// If track was called during the sleep, less than the timeout has passed. In that case
			// this thread ends without calling the listener.
			if(System.currentTimeMillis() - lastActivityTime > timeout * 1000)
			{
				synchronized (this) 
				{
					// A non-empty list means some object became active again, so the session is
					// not treated as exited.
					if(activeObjects.size() != 0 || System.currentTimeMillis() - lastActivityTime <= timeout * 1000)
					{
						return;
					}
				}
				if(listener != null)
				{
					// The listener runs on this background thread, outside the lock.
					listener.run();
				}
			}
		} 
		catch (InterruptedException e) 
		{
			ErrorReporter.reportException("ActivityExitChecker", e);
			e.printStackTrace();
		}
	}
}
