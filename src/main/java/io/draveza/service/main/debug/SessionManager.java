/*
 * Keeps the recorded sessions, stored as integer-named subdirectories of a cache folder, and hands
 * out new session ids. init must run first: it creates the folders, reads the last id from
 * ConfigManager and scans the disk, keeping only unfinished sessions that still have a non-empty
 * action file. createSession then picks an id above both the stored last id and every loaded
 * index, flags the new session as the live one and trims the list to five entries.
 * getUnfinishedSessions returns the unflagged sessions loaded from disk, but only once a current
 * session exists.
 */
package io.draveza.service.main.debug;

import android.content.Context;

import io.draveza.service.main.SdkInterface;
import io.draveza.service.main.capture.ConfigManager;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.service.event.ActionBuffer;

import java.io.File;
import java.util.ArrayList;

public class SessionManager implements SdkInterface {

  private Context context;
  private ArrayList<SessionData> sessions;

  private File sessionsDir;
  private File cacheDir;
  private int lastSessionId;
  private int currentSessionId = -1;

    private static class Holder {
        private static final SessionManager instance = new SessionManager();
    }

    private SessionManager()    {}

    public static SessionManager getInstance() {
        return SessionManager.Holder.instance;
    }

  private void loadSessions() {
    try   {
      File[] list = sessionsDir.listFiles();

      for (File dir : list) {
        if (!dir.isDirectory()) continue;
        // a failing report must not stop the scan
        try {
          try {
            // A session directory must be named by an integer; other names throw
            // NumberFormatException, are reported and are left on disk.
            int sessionId = Integer.parseInt(dir.getName());
            SessionData session = SessionData.findSession(sessionsDir, sessionId);
            if (session == null)
            {
              // A numbered directory that SessionData cannot resolve is removed from disk.
              deleteSessionDir(sessionsDir, sessionId);
              continue;
            }
            // Finished sessions, and unfinished ones whose action file is missing or empty, are
            // deleted, so only unfinished sessions with recorded actions survive the scan.
            if (!session.isFinished())
            {
              File file = session.getActionWriter().getFile();
              if (file == null || !file.exists() || file.length() <= 0)   {
                deleteSession(session);
                continue;
              }
            }
            else  {
              deleteSession(session);
              continue;
            }

            // Loaded sessions are left unflagged, which is what getUnfinishedSessions selects on;
            // the session made by createSession is flagged instead.
            session.setFlagged(false);

            sessions.add(session);

          } catch (NumberFormatException e) {
            ErrorReporter.reportException("getSessionList", e);
          } catch (Exception e) {
            ErrorReporter.reportException("getSessionList2", e);
          }
        } catch (Throwable ignored) { }
      }
    } catch (Exception e)   {
      ErrorReporter.reportException("getSessionList3", e);
    }
  }

  public SessionData createSession() {
    SessionData session = null;
    try   {
      lastSessionId++;

      // Example: a stored last id of 3 becomes 4, and loaded indices 2 and 7 then raise it to 8
      // because 7 is not below 4, so a new id does not reuse one still held in the list.
      if (!sessions.isEmpty()) {
        int index = 0;
        for (int i = 0; i < sessions.size(); i++) {
          if (index < sessions.get(i).getSessionIndex()) {
            index = sessions.get(i).getSessionIndex();
          }
        }
        if (index >= lastSessionId) {
          lastSessionId = index + 1;
        }
      }

      // This is the only place currentSessionId is assigned, so it stays -1 until createSession
      // has run once.
      currentSessionId = lastSessionId;

      session = SessionData.createSession(context, sessionsDir, currentSessionId);

      if (session != null) {
        sessions.add(session);

        session.setFlagged(true);

        ConfigManager.getInstance().setCurrentSessionId(currentSessionId);

        // Keeps the list at five: after a sixth is added, the first entry is taken out and its
        // directory deleted.
        if (sessions.size() > 5) {
          deleteSession(sessions.remove(0));
        }

      }
    } catch (Exception e) { }
    // Returns null when SessionData.createSession yields null or any step throws.
    return session;
  }

  public SessionData findSession(int sessionId) {
    for (SessionData s : sessions) {
      if (s.getSessionIndex() == sessionId) return s;
    }
    return null;
  }

    public void init(Context context) {
      try {

        this.context = context;

        cacheDir = new File(context.getCacheDir(), "/io.draveza.cache/v12040");
        if (!cacheDir.exists())
          cacheDir.mkdirs();
        sessionsDir = new File(cacheDir, "/s_l");
        if (!sessionsDir.exists())
          sessionsDir.mkdirs();

        // Capacity six covers the five kept sessions plus the one added before trimming.
        sessions = new ArrayList<>(6);

        lastSessionId = ConfigManager.getInstance().getLastSessionId();

        loadSessions();

      } catch (Exception e) { }
    }

  public void deleteSession(SessionData session) {
    try {
      if (session != null) {
        CommonUtils.deleteDir(session.getSessionDir());
        // Also called from loadSessions for sessions that were never added to the list, where this
        // remove changes nothing.
        sessions.remove(session);
      }
    } catch (Exception e) {
      ErrorReporter.reportException("deleteSession", e);
    }
  }

  public void deleteSessionDir(File dir, int id) {
    try {
      File sessionDir = new File(dir, String.valueOf(id));
      if (sessionDir.exists())
        CommonUtils.deleteDir(sessionDir);
    } catch (Exception e) {
      ErrorReporter.reportException("deleteSession", e);
    }
  }

  /**
   * Hands the session carrying the last-used id to ActionBuffer.finish and returns it; when no
   * session has that id it returns null without calling the buffer.
   */
  public SessionData loadSession() {
    SessionData session = getLastSession();
    if (session != null) ActionBuffer.getInstance().finish(session);
    return session;
  }

  public SessionData getCurrentSession() {
    return findSession(currentSessionId);
  }

  public File getCacheDir() {
    return cacheDir;
  }

  public SessionData getLastSession() {
    return findSession(lastSessionId);
  }

  public ArrayList<SessionData> getUnfinishedSessions() {
     ArrayList<SessionData> filteredSessions = new ArrayList<>();
    // Before any session has been created this returns an empty list, even if leftover sessions
    // were loaded.
    if(currentSessionId != -1){
      for (SessionData s : this.sessions)
      if (!s.isFlagged())
        filteredSessions.add(s);
    }
    return filteredSessions;
  }

  public int getCurrentSessionId()
  {
    return currentSessionId;
  }

  public boolean hasCurrentSession()
  {
    // The list is checked as well because the current session can be gone from it, for example
    // after deleteSession.
    return currentSessionId != -1 && getCurrentSession() != null;
  }

}
