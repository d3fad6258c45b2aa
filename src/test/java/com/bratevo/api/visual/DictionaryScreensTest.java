/*
 * End-to-end Robolectric tests of the dictionary screens, each starting from ApiMenu reached
 * through MainMenu. Dictionaries either come from a page served by a local JDK HttpServer and
 * fetched through AddDictionaryActivity, or are saved directly with DictionaryManagerSingleton and
 * opened from the rebuilt Dictionary tab. Each step builds the next activity from the Intent the
 * current one started, sometimes after a Parcel round trip. It then checks toasts, views and the
 * dictionary as stored. The index is emptied before each test, and any server is stopped after it.
 */
package com.bratevo.api.visual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcel;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevo.R;
import com.bratevo.Screens;
import com.bratevo.api.Dictionary;
import com.bratevo.api.DictionaryManagerSingleton;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionaryScreensTest {

    /**
     * The controller is kept so tests can drive ApiMenu's lifecycle and make it rebuild its rows.
     */
    private ActivityController<ApiMenu> apiMenu;
    /**
     * Null unless the test called serve().
     */
    private HttpServer server;

    @Before
    public void start() {
        apiMenu = Screens.openApiMenu();
        // The index is cached in a static between tests of one sandbox
        DictionaryManagerSingleton.saveDiccionaryListNames(new ArrayList<Pair<String, String>>());
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    private String serve(String page) throws Exception {
        // Port 0 lets the system pick a free port on loopback; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only paths under /page are answered; any other path, such as /missing, gets HttpServer's
        // 404.
        server.createContext("/page", exchange -> {
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The length is in bytes, not characters. serve("") sends 0, which HttpServer takes as
            // a chunked body with no data.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Base address with the chosen port; callers append the path.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Types the URL and presses Get, then waits for the download to end. */
    private static void get(AddDictionaryActivity add, String url) throws InterruptedException {
        ((EditText) add.findViewById(R.id.textUrlDiccionary)).setText(url);
        Button get = (Button) add.findViewById(R.id.buttonGetDictionaryFromUrl);
        get.performClick();
        // A disabled button proves the click started a download, even for a URL that is then
        // rejected.
        assertFalse(get.isEnabled());
        // Polls up to 500 × 20 ms = 10 s, idling the main looper each time so results posted from
        // the download thread are applied.
        for (int i = 0; i < 500 && !get.isEnabled(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(get.isEnabled());
    }

    private static String result(AddDictionaryActivity add) {
        // Empty after a successful fetch; otherwise the error message.
        return ((TextView) add.findViewById(R.id.textShowResult)).getText().toString();
    }

    private AddDictionaryActivity openAddDictionary() {
        apiMenu.get().findViewById(R.id.buttonAddDictionary).performClick();
        // ApiMenu's Add button starts the screen; it is built from that Intent.
        return Screens.next(apiMenu.get(), AddDictionaryActivity.class);
    }

    /** The Intent as the started activity receives it: Android sends it through a Parcel. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Reading must start from position 0, where writing began.
        parcel.setDataPosition(0);
        // Extras such as a Serializable Dictionary come back as newly deserialized objects, not
        // the sender's instances.
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return received;
    }

    @Test
    public void addFromUrlOpensSavesAndListsTheDictionary() throws Exception {
        // "uno dos dos" should count uno=1 and dos=2.
        String base = serve("<html><body><p>uno dos dos</p></body></html>");
        AddDictionaryActivity add = openAddDictionary();
        View example = add.findViewById(R.id.buttonUrlExample3);
        example.performClick();
        // An example button copies its tag into the URL field.
        assertEquals(example.getTag(), ((EditText) add.findViewById(R.id.textUrlDiccionary)).getText().toString());

        get(add, base + "/page");
        assertEquals("", result(add));
        ActivityController<DictionaryActivity> shown = Robolectric.buildActivity(DictionaryActivity.class,
                parcelled(Screens.startedBy(add, DictionaryActivity.class))).setup();
        assertEquals(base + "/page", ((EditText) shown.get().findViewById(R.id.textDictionaryFriendlyName)).getText().toString());
        // The only entry, since the index was emptied in start().
        String name = DictionaryManagerSingleton.getDiccionaryListNames().get(0).first;
        assertEquals("{uno=1, dos=2}", DictionaryManagerSingleton.getDictionary(name).getElements().toString());
        // A transform made before a rotation is kept by the next one
        apply(shown.get(), R.id.buttonToCapital, "Pasado a mayúsculas");
        shown.recreate();
        // Had recreate reloaded an older copy, the keys would come back lowercase.
        assertEquals(Arrays.asList("DOS", "UNO"), keys(apply(shown.get(), R.id.buttonSortAZ, "Ordenado de la A -> Z")));

        // Back in ApiMenu, which rebuilds itself on restart
        apiMenu.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        ViewGroup rows = (ViewGroup) apiMenu.get().findViewById(R.id.linearLayoutDictionaryRoot);
        // One row, because the index was emptied before this test.
        assertEquals(1, rows.getChildCount());
        assertEquals(base + "/page", ((TextView) rows.getChildAt(0).findViewById(R.id.textDictionaryFriendlyName)).getText().toString());
    }

    @Test
    public void badOrFailedUrlShowsItsMessage() throws Exception {
        // Only the server's base address is needed; the page is never fetched.
        String base = serve("");
        AddDictionaryActivity add = openAddDictionary();
        get(add, "127.0.0.1/page");
        assertEquals("Url inválida. Por favor verifíquela.", result(add));
        get(add, base + "/missing");
        // /missing returns 404, which gives the retrieval error.
        assertEquals("Error recuperando la url. Pruebe en otro momento.", result(add));
        // Neither attempt saved a dictionary.
        assertTrue(DictionaryManagerSingleton.getDiccionaryListNames().isEmpty());
    }

    /** Saves a dictionary and opens it with the view button of its row in the Dictionary tab. */
    private DictionaryActivity openDictionary(String rawData) {
        DictionaryManagerSingleton.createAndSaveDictionary("http://example.org/", rawData);
        apiMenu.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        // findViewById returns the first row's button; with the emptied index, that is the only
        // row.
        apiMenu.get().findViewById(R.id.buttonViewDictionary).performClick();
        return Screens.next(apiMenu.get(), DictionaryActivity.class);
    }

    private static Dictionary saved() {
        // Reads back from storage, so assertions see what was saved, not the activity's in-memory
        // copy.
        return DictionaryManagerSingleton.getDictionary(DictionaryManagerSingleton.getDiccionaryListNames().get(0).first);
    }

    /** Presses a transform's button and gives the words of the saved dictionary. */
    private static Map<String, Integer> apply(DictionaryActivity activity, int button, String toast) {
        activity.findViewById(button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        return saved().getElements();
    }

    private static List<String> keys(Map<String, Integer> elements) {
        // Keys in the map's iteration order, which the sort buttons set.
        return new ArrayList<String>(elements.keySet());
    }

    @Test
    public void transformsAreSavedAtOnce() {
        // "el" appears three times and every other word once.
        DictionaryActivity activity = openDictionary("El el el de casa 7 42 100");
        assertEquals(Integer.valueOf(3), apply(activity, R.id.buttonToLowerCase, "Pasado a minúsculas").get("el"));
        assertEquals(new HashSet<String>(Arrays.asList("EL", "DE", "CASA", "7", "42", "100")),
                apply(activity, R.id.buttonToCapital, "Pasado a mayúsculas").keySet());
        // In String order, "100" < "42" < "7" because characters compare left to right, and digits
        // come before capitals.
        assertEquals(Arrays.asList("100", "42", "7", "CASA", "DE", "EL"),
                keys(apply(activity, R.id.buttonSortAZ, "Ordenado de la A -> Z")));
        assertEquals(Arrays.asList("EL", "DE", "CASA", "7", "42", "100"),
                keys(apply(activity, R.id.buttonSortZA, "Ordenado de la Z -> A")));
        // EL has the highest count (3), so it is last of the six keys in ascending count order.
        assertEquals("EL", keys(apply(activity, R.id.buttonSort1To9, "Ordenado de 1 -> 9")).get(5));
        assertEquals("EL", keys(apply(activity, R.id.buttonSort9To1, "Ordenado de 9 -> 1")).get(0));
        assertEquals(new HashSet<String>(Arrays.asList("EL", "DE", "CASA", "100")),
                apply(activity, R.id.buttonRemoveSmallNumber, "Quitados los números < 3 dígitos").keySet());
        assertEquals(new HashSet<String>(Arrays.asList("EL", "DE", "CASA")),
                apply(activity, R.id.buttonRemoveNumber, "Quitados los números").keySet());
        // Stop words go whatever their case
        assertEquals(Arrays.asList("CASA"),
                keys(apply(activity, R.id.buttonCleanUseless, "Eliminadas palabras innecesarias.")));
    }

    @Test
    public void renameShowInfoAndDelete() {
        DictionaryActivity activity = openDictionary("hola mundo");
        String name = saved().getName();
        ((EditText) activity.findViewById(R.id.textDictionaryFriendlyName)).setText("Mi diccionario");
        activity.findViewById(R.id.buttonChangeName).performClick();
        assertEquals("Nombre modificado", ShadowToast.getTextOfLatestToast());
        // The index's friendly name changes along with the stored dictionary's.
        assertEquals("Mi diccionario", DictionaryManagerSingleton.getDiccionaryListNames().get(0).second);
        assertEquals("Mi diccionario", saved().getFriendlyName());

        activity.findViewById(R.id.buttonShowDictionaryBasicInfo).performClick();
        ShowDictionaryBasicInfoActivity info = Screens.next(activity, ShowDictionaryBasicInfoActivity.class);
        // The info screen shows Dictionary.toString of the saved dictionary.
        assertEquals("Dictionary [name=" + name + ", friendlyName=Mi diccionario, elements=" + saved().getElements() + "]",
                ((TextView) info.findViewById(R.id.textDictionaryBasicInfo)).getText().toString());

        activity.findViewById(R.id.buttonDeleteDictionary).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel leaves the dictionary stored.
        assertTrue(DictionaryManagerSingleton.existDictionary(name));
        activity.findViewById(R.id.buttonDeleteDictionary).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(DictionaryManagerSingleton.existDictionary(name));
        assertTrue(DictionaryManagerSingleton.getDiccionaryListNames().isEmpty());
        // Confirming deletes the dictionary, empties the index and closes the screen.
        assertTrue(activity.isFinishing());

        // The list that was built before the delete still has the row
        apiMenu.get().findViewById(R.id.buttonViewDictionary).performClick();
        // The row's key no longer exists, so its view button shows this toast.
        assertEquals("El diccionario no existe. Por favor refresque la página", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wordCloudAfterSortTravelsInAParcelAndDrawsTheWords() {
        DictionaryActivity activity = openDictionary("nube nube palabras");
        // Sorting first means the extra carries a sorted dictionary, which must still serialize
        // into the Parcel.
        activity.findViewById(R.id.buttonSort9To1).performClick();
        activity.findViewById(R.id.buttonWordCloud).performClick();
        WordCloudActivity cloud = Robolectric.buildActivity(WordCloudActivity.class,
                parcelled(Screens.startedBy(activity, WordCloudActivity.class))).setup().get();
        // The cloud screen keeps the received dictionary in a static field, which holds both
        // counts.
        assertEquals("{palabras=1, nube=2}", WordCloudActivity.dictionary.getElements().toString());

        // The surface's parent frame is measured, laid out and drawn at 300×300 into a bitmap;
        // NATIVE graphics mode makes that drawing produce real pixels.
        View frame = (View) cloud.findViewById(R.id.surfaceWordCloud).getParent();
        frame.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        int white = 0;
        int dark = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                int pixel = bitmap.getPixel(x, y);
                if (pixel == Color.WHITE) {
                    white++;
                } else if (Color.alpha(pixel) == 255 && Color.red(pixel) < 128) {
                    dark++;
                }
            }
        }
        assertTrue(white > 0);
        // Both a white background and dark pixels must appear, showing the words were drawn.
        assertTrue(dark > 0);
    }
}
