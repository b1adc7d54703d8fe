package io.draveza.service.main;

import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.snapshot.CrashReport;

/**
 * 처리되지 않은 예외를 보고한 뒤 이전 핸들러로 넘기는 핸들러
 *
 */
public class UncaughtHandler implements Thread.UncaughtExceptionHandler, SdkInterface {
	/** 이전 핸들러 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Keeps the handler that was installed before this one, so crashes can still reach it.
	 */
	public UncaughtHandler(Thread.UncaughtExceptionHandler defaultHandler)
	{
		this.defaultHandler = defaultHandler;
	}

	@Override
	public void uncaughtException(Thread t, Throwable error)
	{
		// Errors during reporting are swallowed, so the previous handler always receives the crash
		// in finally.
		try
		{
			//서비스 오류인지 확인
			StackTraceElement[] stackTrace = error.getStackTrace();
			for(int i=0;i<stackTrace.length;i++)
			{
				// A crash counts as the library's own when any frame's class name contains the
				// package name. The report runs once, at the first such frame.
				if(stackTrace[i].getClassName().contains("io.draveza.service"))
				{
					//서비스 오류인 경우 버그 리포트 생성
					ErrorReporter.reportCriticalError(error);
					break;
				}
			}
			//UnhandledException시 크래시 데이터 전송
			if(Draveza.isRunning())
			{
				if(Draveza.isInitialized())
				{
					CrashReport report = new CrashReport(error);
					Draveza.getInstance().dispatchMessage(10, report);
				}
				// State 2 is set whenever the library is running, even when it is not initialized
				// and no crash report was sent.
				Draveza.setState(2);
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			//등록된 다른 핸들러 실행
			defaultHandler.uncaughtException(t, error);
		}
	}
}
