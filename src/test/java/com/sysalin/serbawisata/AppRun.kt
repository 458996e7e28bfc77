/*
 * Drives the whole app under Robolectric as a script. It seeds the databases and the GPS fix from
 * system properties, opens the launcher activity, then runs each step and calls settle() after it.
 * settle() runs the main looper and follows started activity intents by pushing new controllers
 * onto stack. It also prints any new toast and, when the top activity is not the one last shown,
 * calls show() to print its texts and save PNGs. current() keeps stack and paused in line with the
 * app by popping finished activities and resuming the one that comes back on top. Steps look for
 * views in the showing dialog before the activity.
 */
package com.sysalin.serbawisata

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.sysalin.serbawisata.stub.GeocodingStubServer
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Starts the app the way Android does, under Robolectric with the stand-ins: the launcher activity
 * from the manifest, then every screen it opens. Prints the texts on screen and writes PNGs to
 * target/screens, at each "shot" step, whenever another screen comes up, and at the end. Not a test (surefire runs *Test classes); run it as README says:
 *   -Dseed=FILE   a JSON tree put into the stand-in Realtime Database first; its "firestore" key holds
 *                 Firestore collections of documents ({"umkm_products": {"id": {...}}})
 *   -Dlocation=LAT,LNG  location permission granted and the last GPS fix
 *   -Dsteps="type etEmail a@b.id; click btnLogin; tap Beranda; back; wait 2000; shot"
 *                 (wait lets real time and the main looper's clock pass; db <path> <json> writes as the
 *                 admin or driver side would; pick FILE answers the screen's open picker as the gallery would)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-mdpi")
class AppRun {

    /**
     * Open activity controllers, with the last one on top. open() pushes onto it, and current()
     * pops the controllers whose activity is finishing.
     */
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    /**
     * Controllers that open() paused when another screen came over them. current() resumes one
     * once it is on top again, and the set keeps pause() from being called twice on the same
     * controller.
     */
    private val paused = mutableSetOf<ActivityController<out Activity>>()
    private val out = File("target/screens").apply { mkdirs() }
    /**
     * Counts the PNGs written in this run and numbers the files.
     */
    private var shots = 0
    /**
     * The last toast text printed. An unchanged latest toast is not printed again after every
     * step, so the same text shown twice in a row prints once.
     */
    private var lastToast: CharSequence? = null
    /**
     * The activity whose screen was last printed. settle() calls show() when the top activity
     * differs, and setting this to null forces a new shot.
     */
    private var shown: Activity? = null

    @Test
    fun run() {
        // Points GeoClient at the local geocoding server before any screen opens.
        GeoClient.baseUrl = GeocodingStubServer().start()
        System.getProperty("seed")?.takeIf { it.isNotBlank() }?.let { seed ->
            val tree = jsonToMap(JSONObject(File(seed).readText())).toMutableMap()
            @Suppress("UNCHECKED_CAST")
            (tree.remove("firestore") as Map<String, Map<String, Map<String, Any>>>?)?.forEach { (name, docs) ->
                docs.forEach { (id, doc) -> FirebaseFirestore.getInstance().collection(name).document(id).set(doc) }
            }
            // Replaces the whole Realtime Database tree with the rest of the seed. idle() then
            // runs the write callbacks before any screen opens.
            FirebaseDatabase.getInstance().reference.setValue(tree)
            idle()
        }
        val app = RuntimeEnvironment.getApplication()
        // The value needs at least two comma-separated parts, or the destructuring throws; a third
        // part is ignored. For "-6.03,105.92" the fix is latitude -6.03 and longitude 105.92.
        System.getProperty("location")?.takeIf { it.isNotBlank() }?.split(",")?.let { (lat, lng) ->
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = lat.toDouble(); longitude = lng.toDouble(); time = System.currentTimeMillis() })
        }
        // getLaunchIntentForPackage gives null when no launcher activity is declared, and !! then
        // throws.
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle()
        (System.getProperty("steps") ?: "").split(";").map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            println("> $step")
            // Appending an empty string gives a step without an argument an empty arg. "back"
            // splits to ["back"], becomes ["back", ""], so cmd is back and arg is empty. With
            // limit 2, everything after the first space stays in arg.
            val (cmd, arg) = (step.split(" ", limit = 2) + "").let { it[0] to it[1] }
            when (cmd) {
                "type" -> arg.split(" ", limit = 2).let { (id, text) -> (view(id) as EditText).setText(text) }
                "click" -> view(arg).let { if (it.isFocusable) it.requestFocus(); it.performClick() }
                "tap" -> tap(byText(arg))
                "back" -> current().onBackPressed()
                "wait" -> repeat(arg.toInt() / 100) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
                "db" -> arg.split(" ", limit = 2).let { (path, json) ->
                    FirebaseDatabase.getInstance().getReference(path).setValue(jsonToMap(JSONObject("{\"v\": $json}"))["v"])
                }
                "pick" -> pick(File(arg))
                "shot" -> shown = null
                else -> error("unknown step $cmd")
            }
            // Settling after every step follows any screen the step opened and prints it.
            settle()
        }
        // Clearing shown makes the final settle() print and shoot the last screen even when it has
        // not changed.
        shown = null
        settle()
    }

    private fun current(): Activity {
        // Finished activities are popped from the top and driven through pause, stop and destroy.
        // If every activity has finished, the stack empties and stack.last() below throws
        // NoSuchElementException.
        while (stack.isNotEmpty() && stack.last().get().isFinishing) stack.removeLast().pause().stop().destroy()
        // remove is true only for a controller that open() paused, so an activity that is already
        // resumed is not resumed again.
        stack.last().let { if (paused.remove(it)) it.resume() }
        return stack.last().get()
    }

    private fun open(intent: Intent) {
        // Intents without a component are only printed, and println's Unit result ends the
        // function.
        if (intent.component == null) return println("   (intent) ${intent.action} ${intent.data ?: ""}")
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // The screen below is paused only when it is not finishing; a finishing one is left for
        // current() to tear down.
        stack.lastOrNull()?.let { if (!it.get().isFinishing && paused.add(it)) it.pause() }
        // setup() takes the new activity through create, start, resume and visible before it
        // becomes the top.
        stack.addLast(Robolectric.buildActivity(cls, intent).setup())
        idle()
    }

    private fun settle() {
        idle()
        repeat(10) {
            // Scans the stack from bottom to top and takes the first started intent. return@repeat
            // ends only this round, so up to ten screens can open in one settle(), including
            // screens started by ones opened in earlier rounds.
            val next = stack.map { shadowOf(it.get()).nextStartedActivity }.firstOrNull { it != null } ?: return@repeat
            open(next)
        }
        ShadowToast.getTextOfLatestToast()?.takeIf { it != lastToast }?.let { lastToast = it; println("   (toast) $it") }
        // Reference comparison: show() runs when the top activity changed or shown was cleared.
        // The call to current() here also pops finished activities.
        if (shown !== current()) show()
    }

    /**
     * Runs only tasks due at the looper's current time; delayed tasks need a wait step to advance
     * the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Answers the current screen's pending picker with [file]: a content Uri whose stream is the file. */
    private fun pick(file: File) {
        val activity = current()
        // Takes the pending request for a result. If none is pending, the step fails with "no
        // picker open".
        val asked = shadowOf(activity).nextStartedActivityForResult ?: error("no picker open")
        val uri = Uri.parse("content://media/external/images/media/${file.name}")
        // The registered supplier opens a new stream on the file each time the Uri is read.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // receiveResult matches the request by its intent and delivers RESULT_OK, with the Uri as
        // data, to the activity's result handling.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Checks only the most recent dialog, and only while it is showing; an older dialog left open
     * is not seen.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * The activity's decor comes first and the dialog's second, so the reversed() lookups search
     * the dialog before the screen beneath it.
     */
    private fun roots(): List<View> = listOfNotNull(current().window.decorView, dialog()?.window?.decorView)

    private fun view(idName: String): View {
        // getIdentifier gives 0 for a name the app's resources lack.
        val id = current().resources.getIdentifier(idName, "id", current().packageName)
        return roots().reversed().firstNotNullOfOrNull { it.findViewById<View>(id) } ?: error("no view $idName")
    }

    private fun byText(text: String): View =
        roots().reversed().flatMap { walk(it) }.firstOrNull { it is TextView && it.isShown && it.text.toString().trim() == text }
            ?: error("no text $text")

    /** Clicks the nearest clickable view holding v, or the list row holding it as its list would. */
    private fun tap(v: View) {
        // Climbs from v itself through its parents. If no view on the way is clickable or a list
        // row, the loop ends at the root and nothing is clicked.
        for (x in generateSequence(v) { it.parent as? View }) {
            val list = x.parent as? AdapterView<*>
            // The list check comes before the clickable check, so a row goes to the list's item
            // listener even when the row view is itself clickable.
            if (list != null) {
                val pos = list.getPositionForView(x)
                list.performItemClick(x, pos, list.getItemIdAtPosition(pos))
                return
            }
            if (x.isClickable) { x.performClick(); return }
        }
    }

    /**
     * Depth-first, parent before children, so printed texts follow the layout's order.
     */
    private fun walk(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())

    private fun show() {
        val activity = current()
        println("== ${activity.javaClass.simpleName}")
        // An empty EditText prints its hint in brackets. Other texts go through their
        // transformation method, so a password field prints its masked form rather than what was
        // typed.
        roots().forEach { root ->
            walk(root).filter { it is TextView && it.isShown }.map { (it as TextView).let { t -> if (t is EditText && t.text.isEmpty()) "[${t.hint ?: ""}]" else t.transformationMethod?.getTransformation(t.text, t) ?: t.text } }
                .filter { it.isNotBlank() }.forEach { println("   $it") }
        }
        shown = activity
        roots().forEach { root ->
            val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            // Paints white first, so parts that no view draws come out white rather than
            // transparent.
            Canvas(bmp).apply { drawColor(Color.WHITE); root.draw(this) }
            // The counter runs across all roots. The third shot of an activity class X gives
            // 03-X.png, and a dialog drawn right after it gets 04 with the same class name.
            val f = File(out, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
            f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   -> $f")
        }
    }

    private fun jsonToMap(o: JSONObject): Map<String, Any?> = o.keys().asSequence().associateWith { k ->
        when (val v = o.get(k)) {
            is JSONObject -> jsonToMap(v)
            is org.json.JSONArray -> (0 until v.length()).map { v.get(it) }
            // A JSON null becomes Kotlin null, so a null in the seed or in a db step is written as
            // null at that key.
            JSONObject.NULL -> null
            else -> v
        }
    }
}
