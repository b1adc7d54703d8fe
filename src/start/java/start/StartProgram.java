package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.Screens;
import com.mitefen.adbrowser.common.network.GoogleSearchService;
import com.mitefen.adbrowser.common.network.NetworkService;
import com.mitefen.adbrowser.view_ui.guide.ActivityGuidePermission;
import com.mitefen.adbrowser.view_ui.guide.ActivityGuideTerms;
import com.mitefen.adbrowser.view_ui.intro.ActivityIntro;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;
import com.mitefen.adbrowser.view_ui.web.ActivityWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.AdServer;
import standin.ApiServer;
import standin.StompServer;
import standin.SuggestServer;

/**
 * The program's start: the launcher activity of the manifest under Robolectric, with the server stand-ins running on
 * this machine. It walks a first launch as a new user would (permission guide, sign-in page, terms, main screen),
 * prints each screen it passes with its visible texts, and saves a picture of the last one.
 * Run: mvn -B -ntp -q test -Pstart   (the picture: target/start/last-screen.png)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartProgram {

    @Test
    public void start() throws Exception {
        System.setProperty(NetworkService.API_URL_PROPERTY, ApiServer.start());
        System.setProperty(GoogleSearchService.SEARCH_URL_PROPERTY, SuggestServer.start());
        System.setProperty("adbrowser.stomp.url", StompServer.serve());
        System.setProperty("gad.server", AdServer.start());

        Screens screens = new Screens();
        screens.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), ActivityIntro.class.getName()));
        print(screens);

        screens.until(ActivityGuidePermission.class);
        print(screens);
        screens.click(R.id.permission_ok);

        ActivityWeb web = screens.until(ActivityWeb.class);
        screens.run(300);
        print(screens);
        signIn(web.findViewById(R.id.web_page), "new.user@example.com");

        screens.until(ActivityGuideTerms.class);
        print(screens);
        screens.click(R.id.guide_terms_all_button).click(R.id.guide_terms_ok);

        screens.until(ActivityMain.class);
        screens.run(3000);
        print(screens);
        save(screens.current().getWindow().getDecorView(), new File("target/start/last-screen.png"));
    }

    /** What the user does on the server's sign-in page: the form posts the name, and the page ends in a sign-in link. */
    private static void signIn(WebView page, String name) throws Exception {
        String url = shadowOf(page).getLastLoadedUrl();
        HttpURLConnection form = (HttpURLConnection) new URL(url).openConnection();
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(("userName=" + name + "&userType=EMAIL").getBytes(StandardCharsets.UTF_8));
        }
        String signedIn = form.getHeaderField("Location");
        System.out.println("   (the page " + url + ": signed in as " + name + ")");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, signedIn);
    }

    private static void print(Screens screens) {
        System.out.println("== " + screens.current().getClass().getSimpleName());
        System.out.println("   " + screens.texts());
    }

    private static void save(View root, File file) throws Exception {
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture of the last screen: " + file.getAbsolutePath());
    }
}
