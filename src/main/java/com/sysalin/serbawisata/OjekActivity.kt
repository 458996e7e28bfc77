/*
 * Runs a ride-booking screen on an osmdroid map. The user sets a pickup and a destination in one
 * of two ways: by panning the map under a fixed center pin, which reverse-geocodes the settled
 * center, or by typing into two search fields that query GeoClient and list the results in a
 * PlaceAdapter. Every chosen point goes through setPoint, which stores the coordinates and
 * address, rewrites the matching field without starting a search, redraws the markers and the
 * dashed straight route, and recomputes distance, fares and ETAs. The current selectionMode
 * decides which point each pan, search pick and marker refresh targets. Ordering checks both
 * points and settles the payment method against the balance read from Firebase at start. For
 * balance payment it deducts the fare in a transaction, then writes the order and opens
 * TrackingOrderActivity with its id.
 */
package com.sysalin.serbawisata

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.sysalin.serbawisata.util.SessionManager

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.osmdroid.config.Configuration
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline

/**
 * Ojek order screen: picks the pickup and destination on the map, estimates
 * the fare, writes the order to Firebase in [createOrderAndNavigate] and then
 * navigates to [TrackingOrderActivity].
 */
class OjekActivity : AppCompatActivity() {

    /** Determines what the center pin, search box, and pin marker refer to. */
    enum class SelectionMode { PICKUP, DESTINATION }
    /**
     * Picks the fare formula in hitungHarga and the highlighted option row, and its name is stored
     * as the order's kendaraan field.
     */
    private enum class VehicleType { MOTOR, MOBIL }
    /**
     * SALDO deducts the fare from the stored balance before the order is written; COD writes the
     * order straight away with statusPembayaran menunggu_cod. The enum name is stored as
     * metodePembayaran.
     */
    private enum class PaymentMethod { SALDO, COD }

    // ── Views (Map & Card) ────────────────────────────────────────────────────
    private lateinit var rootView: View
    /**
     * Its center is what a pan selects. onResume and onPause forward the activity lifecycle to it.
     */
    private lateinit var mapView: MapView
    /**
     * Fixed over the map center, it stands for the point being selected, so refreshMarkers hides
     * that point's own marker. Its icon follows selectionMode.
     */
    private lateinit var ivCenterPin: ImageView
    /**
     * Shrinks and fades while the pin is lifted during a pan, and is restored when the map
     * settles.
     */
    private lateinit var pinShadow: View

    /**
     * Collapsed only by moving translationY upward; it stays laid out, so its bottom edge is used
     * to compute how far to slide it.
     */
    private lateinit var cardLocationPicker: ConstraintLayout
    /**
     * Touch target for dragging or tapping the card; its height stays on screen when the card is
     * collapsed.
     */
    private lateinit var dragHandle: View

    // ── Views (Search & Bottom Sheet) ──────────────────────────────────────────
    private lateinit var sheetDragArea: View
    /**
     * Rotation 180 marks the sheet as expanded and 0 as collapsed.
     */
    private lateinit var ivExpandToggle: ImageView
    /**
     * The sheet body; it is set to GONE to collapse the sheet, so the sheet shrinks to its drag
     * area.
     */
    private lateinit var scrollOrderContent: NestedScrollView
    /**
     * Rotated 180 while the card is collapsed.
     */
    private lateinit var ivToggleCard: ImageView
    /**
     * Gaining focus switches selectionMode to PICKUP.
     */
    private lateinit var etPickup: EditText
    /**
     * The destination field; gaining focus switches selectionMode to DESTINATION, and
     * ivClearSearch clears only this field.
     */
    private lateinit var etSearch: EditText
    internal lateinit var ivClearSearch: ImageView
    /**
     * Visible only while doSearch waits for GeoClient.search.
     */
    private lateinit var progressSearch: ProgressBar
    /**
     * Its visibility doubles as the "suggestions open" state that the back handler checks.
     */
    private lateinit var rvSuggestions: RecyclerView

    // ── Views (Options & Actions) ──────────────────────────────────────────────
    private lateinit var tvMotorPrice: TextView
    /**
     * The ETA and price texts are filled only once both points are set; until then they keep their
     * layout text.
     */
    private lateinit var tvMotorEta: TextView
    private lateinit var tvMobilPrice: TextView
    private lateinit var tvMobilEta: TextView

    /**
     * Shows the balance only after loadSaldo succeeds.
     */
    private lateinit var tvSaldoTersedia: TextView
    /**
     * Shows vehicle name, current fare and payment method; rebuilt by updatePesanButtonLabel
     * whenever any of these changes.
     */
    private lateinit var tvBtnPesanLabel: TextView
    private lateinit var optionMotor: ConstraintLayout
    private lateinit var optionMobil: ConstraintLayout
    private lateinit var optionPaySaldo: LinearLayout
    private lateinit var optionPayCod: LinearLayout
    /**
     * Disabled from the moment an order starts processing; re-enabled only when the deduction or
     * the order write fails.
     */
    private lateinit var btnPesanSekarang: FrameLayout
    private lateinit var btnMyLocation: FrameLayout
    /**
     * Finishes the activity directly, so the back callback that closes suggestions does not run.
     */
    private lateinit var ivBack: FrameLayout

    // ── State ─────────────────────────────────────────────────────────────────
    private lateinit var placeAdapter: PlaceAdapter
    /**
     * Assigned in requestLocationPermission during onCreate; centerMapToCurrentLocation reads it
     * and must not run before that.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * The point that pans, searches and suggestion picks write to; it starts on PICKUP.
     */
    private var selectionMode = SelectionMode.PICKUP
    private var selectedVehicle = VehicleType.MOTOR
    /**
     * Starts as SALDO, but it falls back to COD as soon as a fare or the loaded balance shows the
     * balance is short.
     */
    private var selectedPayment = PaymentMethod.SALDO

    private var cardCollapsed = false
    /**
     * Lets setSheetCollapsed skip repeated requests for the state it is already in.
     */
    private var sheetCollapsed = false
    /**
     * Makes liftPin and dropPin idempotent, so the stream of scroll events does not restart the
     * lift animation on every event.
     */
    private var pinLifted = false

    // Selected points. A point is "set" once it has coordinates; a zero
    // coordinate pair means the user has not chosen that point yet.
    private var pickupLat = 0.0
    private var pickupLng = 0.0
    private var destinationLat = 0.0
    private var destinationLng = 0.0

    /**
     * Holds LOADING_TEXT while a reverse geocode is pending, and ordering is refused while either
     * address holds it. This is the text written to the order; the field may show a place name
     * instead.
     */
    private var pickupAddressText = ""
    private var destinationAddressText = ""

    /**
     * Straight-line distance from the last full recalculation. It stays 0 until both points are
     * set, so fares computed earlier use 0 km and give the base fares of 5000 and 10000.
     */
    private var jarakKm = 0.0
    /**
     * Stays 0 until loadSaldo succeeds. With a minimum fare of 5000, choosing SALDO falls back to
     * COD until then.
     */
    private var currentSaldo = 0L
    /**
     * Blocks a second submission between the first click and a failure handler resetting it.
     */
    private var isProcessingOrder = false

    /**
     * The pending debounced search. Each keystroke, short query and suggestion pick cancels it, so
     * only the latest query can show results.
     */
    internal var searchJob: Job? = null
    /**
     * Restarted on every scroll or zoom event, so onMapSettled runs only after SETTLE_DELAY_MS
     * without movement.
     */
    private var settleJob: Job? = null
    /**
     * At most one tracked reverse geocode per mode. A new request for a mode cancels the older
     * one, while pickup and destination can resolve at the same time.
     */
    private val geocodeJobs = HashMap<SelectionMode, Job>()
    private val database = FirebaseDatabase.getInstance().reference

    // Map overlays for the saved points and the route between them.
    private var pickupMarker: Marker? = null
    private var destinationMarker: Marker? = null
    /**
     * Created lazily on first use and removed again whenever either point is unset.
     */
    private var routeLine: Polyline? = null

    // Suppresses the text watcher while a field is set programmatically.
    internal var silentTextChange = false

    /**
     * Registered as a property initializer so it exists before the activity starts. A grant
     * centers on GPS; a refusal only shows a toast, and the map stays on the default center.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) centerMapToCurrentLocation()
            else Toast.makeText(this, "Izin lokasi diperlukan untuk memesan ojek", Toast.LENGTH_LONG).show()
        }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        // osmdroid reads its tile configuration from shared prefs / the context.
        Configuration.getInstance()
            .load(applicationContext, getSharedPreferences("osmdroid_prefs", MODE_PRIVATE))
        // osmdroid sends this value as the user agent of its tile requests.
        Configuration.getInstance().userAgentValue = packageName

        // The osmdroid configuration is loaded before setContentView inflates the MapView.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_ojek)

        val rootLayout = findViewById<View>(R.id.main)
        // Pads the root by the system bars. collapsedTranslation reads this top padding so the
        // collapsed card stops below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Must run before every setup call below, because they all touch the lateinit views.
        bindViews()
        takeFocusAwayFromSearch()

        setupMap()
        setupSearch()
        setupListeners()
        setupCardDrag()
        setupSheetDrag()
        setupBackHandler()
        // Applies the initial PICKUP styling to the fields and the center pin.
        updateActiveRowHighlight()
        updateCenterPinAppearance()

        // Also creates fusedLocationClient, so it must come before any call to
        // centerMapToCurrentLocation.
        requestLocationPermission()
        // Asynchronous; the payment method is checked again when the balance arrives.
        loadSaldo()
    }

    override fun onResume() { super.onResume(); mapView.onResume() }
    override fun onPause()  { super.onPause();  mapView.onPause() }

    // ── View wiring ───────────────────────────────────────────────────────────

    private fun bindViews() {
        rootView            = findViewById(R.id.main)
        mapView             = findViewById(R.id.mapView)
        ivCenterPin         = findViewById(R.id.ivCenterPin)
        pinShadow           = findViewById(R.id.pinShadow)

        cardLocationPicker  = findViewById(R.id.cardLocationPicker)
        dragHandle          = findViewById(R.id.dragHandle)

        sheetDragArea       = findViewById(R.id.sheetDragArea)
        ivExpandToggle      = findViewById(R.id.ivExpandToggle)
        scrollOrderContent  = findViewById(R.id.scrollOrderContent)
        ivToggleCard        = findViewById(R.id.ivToggleCard)
        etPickup            = findViewById(R.id.etPickup)
        etSearch            = findViewById(R.id.etSearch)
        ivClearSearch       = findViewById(R.id.ivClearSearch)
        progressSearch      = findViewById(R.id.progressSearch)
        rvSuggestions       = findViewById(R.id.rvSuggestions)

        tvMotorPrice        = findViewById(R.id.tvMotorPrice)
        tvMotorEta          = findViewById(R.id.tvMotorEta)
        tvMobilPrice        = findViewById(R.id.tvMobilPrice)
        tvMobilEta          = findViewById(R.id.tvMobilEta)

        tvSaldoTersedia     = findViewById(R.id.tvSaldoTersedia)
        tvBtnPesanLabel     = findViewById(R.id.tvBtnPesanLabel)
        optionMotor         = findViewById(R.id.optionMotor)
        optionMobil         = findViewById(R.id.optionMobil)
        optionPaySaldo      = findViewById(R.id.optionPaySaldo)
        optionPayCod        = findViewById(R.id.optionPayCod)
        btnPesanSekarang    = findViewById(R.id.btnPesanSekarang)
        btnMyLocation       = findViewById(R.id.btnMyLocation)
        ivBack              = findViewById(R.id.ivBack)
    }

    // ── Focus housekeeping ────────────────────────────────────────────────────

    /**
     * Parks input focus on the root layout so the keyboard does not appear and
     * the search box is not in a focused state when the screen first opens.
     */
    private fun takeFocusAwayFromSearch() {
        // Making the root focusable in touch mode lets it take focus away from the EditTexts;
        // releaseFieldFocus relies on this.
        rootView.isFocusable = true
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
    }

    /** Releases the active field's focus, hides the keyboard, and closes suggestions. */
    private fun releaseFieldFocus() {
        // Moving focus to the root leaves selectionMode alone, because the field focus listeners
        // only react to gaining focus.
        rootView.requestFocus()
        hideKeyboard()
        hideSuggestions()
    }

    // ── Collapsible card ──────────────────────────────────────────────────────

    /** Translation (negative = slide up) that tucks the card to just its handle row. */
    private fun collapsedTranslation(): Float {
        // The card keeps the handle plus its bottom padding visible below the top inset. Example:
        // handle 24 px plus padding 16 px gives 40; with paddingTop 60 and card bottom 400, the
        // result is 60 + 40 - 400 = -300. The card slides up 300 px and its last 100 px stay
        // visible.
        val handleVisible = dragHandle.height +
                cardLocationPicker.paddingBottom.toFloat()
        val target = rootView.paddingTop + handleVisible -
                cardLocationPicker.bottom.toFloat()
        // Capped at 0 so a card shorter than that band is never pushed downward.
        return target.coerceAtMost(0f)
    }

    private fun setCardCollapsed(collapsed: Boolean) {
        cardCollapsed = collapsed
        // Releasing focus first keeps the keyboard and suggestions from staying over a card that
        // is sliding away.
        releaseFieldFocus()
        cardLocationPicker.animate()
            .translationY(if (collapsed) collapsedTranslation() else 0f)
            .setDuration(CARD_ANIM_MS)
            .start()
        ivToggleCard.animate()
            .rotation(if (collapsed) 180f else 0f)
            .setDuration(CARD_ANIM_MS)
            .start()
    }

    private fun setupCardDrag() {
        // The local variables below are captured by the listener and hold the state of one gesture
        // at a time.
        val touchSlop = ViewConfiguration.get(this).scaledTouchSlop
        var downY = 0f
        var lastY = 0f
        var lastDy = 0f
        var startTranslation = 0f
        var dragging = false

        dragHandle.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                // Cancelling the running animation lets a drag start from wherever the card
                // currently is. Returning true claims the gesture so the MOVE and UP events
                // arrive.
                MotionEvent.ACTION_DOWN -> {
                    downY = event.rawY
                    lastY = event.rawY
                    lastDy = 0f
                    startTranslation = cardLocationPicker.translationY
                    dragging = false
                    cardLocationPicker.animate().cancel()
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // totalDy measures from the touch-down for positioning, while lastDy is the
                    // per-event delta used to detect a flick on release.
                    val totalDy = event.rawY - downY
                    lastDy = event.rawY - lastY
                    lastY = event.rawY
                    // Once the finger passes the slop, the gesture counts as a drag until it ends.
                    if (abs(totalDy) > touchSlop) dragging = true
                    if (dragging) {
                        releaseFieldFocus()
                        val collapsedY = collapsedTranslation()
                        // Clamped between fully collapsed and fully open. Example: start 0 and
                        // totalDy -500 with collapsedY -300 gives -300.
                        cardLocationPicker.translationY =
                            (startTranslation + totalDy).coerceIn(collapsedY, 0f)
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A release settles the card in one of three ways: a tap toggles it, a fast
                    // last move follows the flick direction, and otherwise it snaps to the nearer
                    // end.
                    val collapsedY = collapsedTranslation()
                    if (!dragging) {
                        setCardCollapsed(!cardCollapsed) // a tap toggles
                    } else if (abs(lastDy) > 6f) {
                        setCardCollapsed(lastDy < 0) // flick up ⇒ collapse
                    } else {
                        // Example: with collapsedY -300 and translation -180, 180 > 150, so the
                        // card collapses; at -120 it reopens.
                        setCardCollapsed(
                            abs(cardLocationPicker.translationY) > abs(collapsedY) / 2f
                        )
                    }
                    true
                }
                else -> false
            }
        }
    }

    // ── Bottom sheet (collapse / expand from the bottom) ──────────────────────

    /** Collapses or expands the order sheet by hiding or showing its content body. */
    private fun setSheetCollapsed(collapsed: Boolean) {
        // Swipe and tap can both request the current state; this return keeps the transition from
        // re-running.
        if (sheetCollapsed == collapsed) return
        sheetCollapsed = collapsed

        hideKeyboard()
        hideSuggestions()

        // Must be called before the visibility change so the resulting layout change is animated.
        TransitionManager.beginDelayedTransition(
            rootView as ViewGroup, AutoTransition().setDuration(SHEET_ANIM_MS)
        )
        scrollOrderContent.visibility = if (collapsed) View.GONE else View.VISIBLE
        ivExpandToggle.animate()
            .rotation(if (collapsed) 0f else 180f)
            .setDuration(SHEET_ANIM_MS)
            .start()
    }

    private fun setupSheetDrag() {
        val touchSlop = ViewConfiguration.get(this).scaledTouchSlop
        // Takes the larger of the dp distance and twice the slop. Example: density 2.75 gives 66
        // px and slop 24 gives 48, so 66 px is used.
        val swipeThreshold = maxOf(
            SHEET_SWIPE_DP * resources.displayMetrics.density,
            touchSlop * 2f
        )
        // Matches sheetCollapsed starting as false.
        ivExpandToggle.rotation = 180f // expanded by default

        ivExpandToggle.setOnClickListener { setSheetCollapsed(!sheetCollapsed) }

        var downY = 0f
        var dragged = false

        sheetDragArea.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.rawY
                    dragged = false
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - downY
                    // Acts once per gesture; further movement is ignored until the next
                    // ACTION_DOWN.
                    if (!dragged && abs(dy) > swipeThreshold) {
                        dragged = true
                        // Swipe down ⇒ collapse the sheet; swipe up ⇒ expand it.
                        setSheetCollapsed(dy > 0)
                    }
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // A tap toggles only if the finger stayed within the slop. A move past the
                    // slop but short of the threshold does nothing.
                    if (!dragged && abs(event.rawY - downY) <= touchSlop) {
                        setSheetCollapsed(!sheetCollapsed) // a tap toggles
                    }
                    true
                }
                else -> true
            }
        }
    }

    // ── Map ───────────────────────────────────────────────────────────────────

    private fun setupMap() {
        mapView.setTileSource(TileSourceFactory.MAPNIK)
        mapView.setMultiTouchControls(true)
        // Zoom 17 is also the level that onPlacePicked and centerMapToCurrentLocation use as their
        // reference.
        mapView.controller.setZoom(17.0)

        // Default centre until GPS or a search result moves the map.
        mapView.controller.setCenter(GeoPoint(-6.0332, 105.9299))

        // Live feedback while panning: the pin lifts as the map moves, then
        // settles and resolves the address once the map is idle.
        mapView.addMapListener(object : MapListener {
            // Scroll and zoom both restart the settle timer, so pinch-zooming also re-selects the
            // centered point when it stops.
            override fun onScroll(event: ScrollEvent?): Boolean { onMapMoving(); return false }
            override fun onZoom(event: ZoomEvent?): Boolean { onMapMoving(); return false }
        })

        // Dismiss the keyboard and suggestions when the user interacts with the map.
        mapView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard()
                hideSuggestions()
            }
            // Returning false lets the map still handle the touch for panning and zooming.
            false
        }
    }

    private fun onMapMoving() {
        // The lift happens right away; only the settle step is debounced.
        liftPin()
        settleJob?.cancel()
        settleJob = lifecycleScope.launch {
            delay(SETTLE_DELAY_MS)
            onMapSettled()
        }
    }

    /**
     * Map moves started by animateTo in this file also end here, which is why an unchanged point
     * is detected before geocoding.
     */
    private fun onMapSettled() {
        dropPin()
        val center = mapView.mapCenter
        val lat = center.latitude
        val lng = center.longitude
        // The mode is captured now so a later mode switch cannot redirect this selection.
        val mode = selectionMode

        // The map was centred back on the point that is already stored — keep
        // the existing address instead of reverse-geocoding it again.
        if (isSamePoint(mode, lat, lng)) {
            // Geocodes again if the stored address never resolved, for example when an earlier job
            // for this mode was cancelled while it still showed LOADING_TEXT.
            if (addressOf(mode).isBlank() || addressOf(mode) == LOADING_TEXT) {
                reverseAndApply(mode, lat, lng)
            }
            return
        }

        // Storing LOADING_TEXT first blocks ordering, and it stores the coordinates that
        // reverseAndApply's isSamePoint check compares against.
        setPoint(mode, lat, lng, LOADING_TEXT)
        reverseAndApply(mode, lat, lng)
    }

    private fun liftPin() {
        if (pinLifted) return
        pinLifted = true
        // Lifts the pin by 8 dp; at density 3 that is 24 px.
        val density = resources.displayMetrics.density
        ivCenterPin.animate()
            .translationY(-8f * density)
            .setDuration(120)
            .start()
        pinShadow.animate()
            .scaleX(0.7f).scaleY(0.7f).alpha(0.6f)
            .setDuration(120)
            .start()
    }

    private fun dropPin() {
        if (!pinLifted) return
        pinLifted = false
        ivCenterPin.animate()
            .translationY(0f)
            .setDuration(120)
            .start()
        pinShadow.animate()
            .scaleX(1f).scaleY(1f).alpha(1f)
            .setDuration(120)
            .start()
    }

    private fun addressOf(mode: SelectionMode) =
        if (mode == SelectionMode.PICKUP) pickupAddressText else destinationAddressText

    /**
     * A point whose coordinates are both 0 never matches. SAME_POINT_KM is 3 m; for example, a
     * 0.00002° latitude shift is about 2.2 m and counts as the same point.
     */
    private fun isSamePoint(mode: SelectionMode, lat: Double, lng: Double): Boolean {
        val existingLat = if (mode == SelectionMode.PICKUP) pickupLat else destinationLat
        val existingLng = if (mode == SelectionMode.PICKUP) pickupLng else destinationLng
        if (existingLat == 0.0 && existingLng == 0.0) return false
        return haversineKm(existingLat, existingLng, lat, lng) < SAME_POINT_KM
    }

    /** Stores a point + its text, refreshes markers and the recalculating fare. */
    private fun setPoint(
        mode: SelectionMode,
        lat: Double,
        lng: Double,
        address: String,
        fieldText: String = address
    ) {
        // The fields are stored first because refreshMarkers, recalculateTripEstimation and
        // updateRouteLine all read them.
        if (mode == SelectionMode.PICKUP) {
            pickupLat = lat; pickupLng = lng; pickupAddressText = address
        } else {
            destinationLat = lat; destinationLng = lng; destinationAddressText = address
        }
        // Written silently so the programmatic text does not start a search.
        setFieldTextSilently(mode, fieldText)
        refreshMarkers()
        recalculateTripEstimation()
        updateRouteLine()
    }

    /** Reverse-geocodes off the main thread and applies the result if still current. */
    private fun reverseAndApply(mode: SelectionMode, lat: Double, lng: Double) {
        // Cancels the older lookup for this mode so a slow reply cannot overwrite a newer one.
        geocodeJobs[mode]?.cancel()
        geocodeJobs[mode] = lifecycleScope.launch {
            // The lookup runs on the IO dispatcher, and the coroutine resumes on the lifecycle
            // scope's main dispatcher to touch views.
            val address = withContext(Dispatchers.IO) { GeoClient.reverse(lat, lng) }
            // Only apply if this pick is still the live one (the user may have
            // selected a suggestion or moved the map again in the meantime).
            if (isSamePoint(mode, lat, lng)) {
                // The resolved address becomes both the stored text and the field text.
                setPoint(mode, lat, lng, address)
            }
        }
    }

    /** Switches which point the map, pin, and search box currently target. */
    private fun setSelectionMode(mode: SelectionMode, focusSearch: Boolean) {
        selectionMode = mode
        updateCenterPinAppearance()
        updateActiveRowHighlight()
        // Refreshed so the marker of the mode just left reappears and the marker of the new mode
        // hides under the center pin.
        refreshMarkers()

        if (focusSearch) {
            // Fly back to the point this mode edits, if it is already set.
            val lat = if (mode == SelectionMode.PICKUP) pickupLat else destinationLat
            val lng = if (mode == SelectionMode.PICKUP) pickupLng else destinationLng
            // Flies back only when the point is set; otherwise the map stays where it is.
            if (lat != 0.0 || lng != 0.0) {
                mapView.controller.animateTo(GeoPoint(lat, lng))
            }
        }
    }

    private fun upsertMarker(
        existing: Marker?,
        show: Boolean,
        lat: Double,
        lng: Double,
        iconRes: Int,
        title: String
    ): Marker? {
        // Returns null when hidden so the caller drops its reference. The next show then creates a
        // fresh marker.
        if (!show) {
            existing?.let { mapView.overlays.remove(it) }
            mapView.invalidate()
            return null
        }
        // Icon, anchor and title are set only when the marker is created; a reused marker keeps
        // them.
        val marker = existing ?: Marker(mapView).also {
            it.setIcon(ContextCompat.getDrawable(this, iconRes))
            it.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
            it.title = title
            // A null info window stops tapping the marker from opening a popup.
            it.setInfoWindow(null)
            mapView.overlays.add(it)
        }
        marker.position = GeoPoint(lat, lng)
        mapView.invalidate()
        return marker
    }

    /**
     * Shows a pin at each saved point, except the point currently being
     * selected — that one is represented by the fixed center pin instead.
     */
    private fun refreshMarkers() {
        // Each point's marker shows only while that point is not being selected and its latitude
        // is non-zero.
        pickupMarker = upsertMarker(
            pickupMarker,
            show = selectionMode != SelectionMode.PICKUP && pickupLat != 0.0,
            lat = pickupLat, lng = pickupLng,
            iconRes = R.drawable.ic_pin_teal, title = "Lokasi Jemput"
        )
        destinationMarker = upsertMarker(
            destinationMarker,
            show = selectionMode != SelectionMode.DESTINATION && destinationLat != 0.0,
            lat = destinationLat, lng = destinationLng,
            iconRes = R.drawable.ic_pin_center, title = "Tujuan"
        )
    }

    /** Draws a dashed, straight-line route between pickup and destination. */
    private fun updateRouteLine() {
        // With either point unset, any drawn line is removed and the reference cleared.
        if (pickupLat == 0.0 || destinationLat == 0.0) {
            routeLine?.let { mapView.overlays.remove(it) }
            routeLine = null
            mapView.invalidate()
            return
        }
        val line = routeLine ?: Polyline(mapView).also {
            it.outlinePaint.color = Color.parseColor("#0B7A75")
            it.outlinePaint.strokeWidth = 7f
            it.outlinePaint.pathEffect = DashPathEffect(floatArrayOf(18f, 14f), 0f)
            routeLine = it
            // Index 0 draws the line first, so the markers added later paint over it.
            mapView.overlays.add(0, it) // below the markers
        }
        // Replaces both endpoints on every call, so one Polyline follows every change.
        line.setPoints(listOf(
            GeoPoint(pickupLat, pickupLng),
            GeoPoint(destinationLat, destinationLng)
        ))
        mapView.invalidate()
    }

    private fun updateCenterPinAppearance() {
        // The icon matches the marker used for the same point in refreshMarkers, teal for pickup,
        // so the pin looks the same when the mode changes.
        ivCenterPin.setImageResource(
            if (selectionMode == SelectionMode.PICKUP) R.drawable.ic_pin_teal
            else R.drawable.ic_pin_center
        )
    }

    private fun updateActiveRowHighlight() {
        // Darkens the field of the active mode and greys the other.
        val active = Color.parseColor("#0A2A3D")
        val inactive = Color.parseColor("#9AAFC7")
        etPickup.setTextColor(if (selectionMode == SelectionMode.PICKUP) active else inactive)
        etSearch.setTextColor(if (selectionMode == SelectionMode.DESTINATION) active else inactive)
    }

    // ── Search ────────────────────────────────────────────────────────────────

    private fun setupSearch() {
        // A tapped suggestion goes straight to onPlacePicked.
        placeAdapter = PlaceAdapter { place -> onPlacePicked(place) }
        rvSuggestions.layoutManager = LinearLayoutManager(this)
        rvSuggestions.adapter = placeAdapter

        // Focusing a field switches the point it edits.
        attachSearch(etPickup, SelectionMode.PICKUP)
        attachSearch(etSearch, SelectionMode.DESTINATION)

        ivClearSearch.setOnClickListener {
            // Clearing fires the text watcher. The empty query is under 3 characters, so it
            // cancels any pending search and hides the list.
            etSearch.text.clear()
            hideSuggestions()
        }
    }

    private fun attachSearch(field: EditText, mode: SelectionMode) {
        // Only gaining focus changes mode; losing focus leaves selectionMode as it was.
        field.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) setSelectionMode(mode, focusSearch = true)
        }
        // Debounces keystrokes and searches for the field that is currently active.
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Skips text written by setFieldTextSilently.
                if (silentTextChange) return
                val query = s?.toString()?.trim() ?: ""

                searchJob?.cancel()
                // Below 3 trimmed characters, any pending search is cancelled and the list is
                // hidden.
                if (query.length < 3) { hideSuggestions(); return }

                // Debounce example: typing "ban" then "band" within 600 ms cancels the first job,
                // so only "band" is searched.
                searchJob = lifecycleScope.launch {
                    delay(SEARCH_DEBOUNCE_MS)
                    // Only query the field that is currently active.
                    if (selectionMode == mode) doSearch(query)
                }
            }
        })
        // The IME search action runs at once, with no debounce and no check on which mode is
        // active.
        field.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchJob?.cancel()
                val q = v.text.toString().trim()
                lifecycleScope.launch { doSearch(q) }
                // Returning true consumes the action so the keyboard does not also perform its
                // default.
                true
            } else false
        }
    }

    /**
     * Runs on the caller's dispatcher; the lifecycleScope launches put it on the main thread,
     * where it updates views. Results are biased toward the current map center.
     */
    internal suspend fun doSearch(query: String) {
        // Repeats the length check because the IME path calls here without the watcher's filter.
        if (query.length < 3) return
        progressSearch.visibility = View.VISIBLE

        val results = try {
            withContext(Dispatchers.IO) {
                val center = mapView.mapCenter
                GeoClient.search(query, GeoPoint(center.latitude, center.longitude))
            }
        } catch (e: CancellationException) {
            // A newer search or a picked suggestion replaced this one: no "not found" for it.
            progressSearch.visibility = View.GONE
            // Rethrowing keeps the cancellation propagating instead of treating it as an empty
            // result.
            throw e
        } catch (e: Exception) {
            // Any other failure is treated as no results and ends in the not-found toast.
            emptyList()
        }

        progressSearch.visibility = View.GONE

        if (results.isEmpty()) {
            hideSuggestions()
            Toast.makeText(this, "Lokasi tidak ditemukan", Toast.LENGTH_SHORT).show()
        } else {
            // Submits the new results, and the list is shown only when there is something in it.
            placeAdapter.submit(results)
            rvSuggestions.visibility = View.VISIBLE
        }
    }

    /**
     * Selecting a suggestion assigns it to whichever point is being edited and
     * flies the map there. Focus is released so the keyboard closes cleanly.
     */
    private fun onPlacePicked(place: PlaceResult) {
        // Cancelling the pending search stops an older query from reopening the list after the
        // pick.
        searchJob?.cancel()
        hideKeyboard()
        hideSuggestions()
        rootView.requestFocus()

        val mode = selectionMode
        updateCenterPinAppearance()
        updateActiveRowHighlight()
        // Stores the full address for the order, while the field shows the shorter place name.
        setPoint(mode, place.lat, place.lon, place.address, fieldText = place.name)

        // Zooms in only when farther out than 17. Example: zoom 15 jumps to 18, while 17.5 is
        // kept.
        if (mapView.zoomLevelDouble < 17.0) mapView.controller.setZoom(18.0)
        // The settle step after this animation finds the same point and keeps the picked address.
        mapView.controller.animateTo(GeoPoint(place.lat, place.lon))
    }

    private fun setFieldTextSilently(mode: SelectionMode, text: String) {
        val field = if (mode == SelectionMode.PICKUP) etPickup else etSearch
        // The flag is needed because setText calls the TextWatcher synchronously before returning.
        silentTextChange = true
        field.setText(text)
        silentTextChange = false
    }

    internal fun hideSuggestions() { rvSuggestions.visibility = View.GONE }

    private fun hideKeyboard() {
        // Uses the root's window token, so it works whichever field holds focus.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    private fun setupBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The first back press only closes the suggestions. Otherwise the callback
                // disables itself and re-dispatches, so the default back behavior runs.
                if (rvSuggestions.visibility == View.VISIBLE) hideSuggestions()
                else { isEnabled = false; onBackPressedDispatcher.onBackPressed() }
            }
        })
    }

    // ── Pricing ───────────────────────────────────────────────────────────────

    private fun haversineKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // R is Earth's mean radius in km. Example: two points 0.01° of latitude apart come out at
        // about 1.11 km.
        val R = 6371.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return R * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    private fun recalculateTripEstimation() {
        val hasPickup = pickupLat != 0.0
        val hasDest   = destinationLat != 0.0
        // Returns early while either point is unset, leaving the earlier texts and jarakKm
        // unchanged.
        if (!hasPickup || !hasDest) return

        jarakKm = haversineKm(pickupLat, pickupLng, destinationLat, destinationLng)

        val hargaMotor = hitungHarga(jarakKm, VehicleType.MOTOR)
        val hargaMobil = hitungHarga(jarakKm, VehicleType.MOBIL)

        // Assumes 30 km/h for a motorbike and 25 km/h for a car, truncated to whole minutes with
        // at least 1. Example: 5 km gives 10 and 12 minutes; 0.3 km gives 0.6, then 0, raised to
        // 1.
        val menitMotor = ((jarakKm / 30.0) * 60).toInt().coerceAtLeast(1)
        val menitMobil = ((jarakKm / 25.0) * 60).toInt().coerceAtLeast(1)

        tvMotorEta.text   = "🛵 $menitMotor menit · ${"%.1f".format(jarakKm)} km"
        tvMobilEta.text   = "🚗 $menitMobil menit · ${"%.1f".format(jarakKm)} km"
        tvMotorPrice.text = formatRupiah(hargaMotor)
        tvMobilPrice.text = formatRupiah(hargaMobil)

        // The label and payment check run after the fare changes, because a longer trip can exceed
        // the balance.
        updatePesanButtonLabel()
        validatePaymentMethodAgainstSaldo()
    }

    /**
     * A base fare plus a per-km rate, with the per-km part truncated to whole rupiah. Example:
     * 4.37 km gives motor 5000 + 8740 = 13740 and car 10000 + 15295 = 25295.
     */
    private fun hitungHarga(distanceKm: Double, vehicle: VehicleType): Long = when (vehicle) {
        VehicleType.MOTOR -> 5000L  + (2000L * distanceKm).toLong()
        VehicleType.MOBIL -> 10000L + (3500L * distanceKm).toLong()
    }

    private fun formatRupiah(amount: Long): String {
        // Groups digits using the default locale and turns commas into dots. With a comma-grouping
        // locale, 13740 becomes Rp13.740.
        return "Rp" + "%,d".format(amount).replace(",", ".")
    }

    private fun updatePesanButtonLabel() {
        // Uses jarakKm as it stands, so before both points are set this shows the base fare.
        val hargaSaatIni = hitungHarga(jarakKm, selectedVehicle)
        val namaKendaraan = if (selectedVehicle == VehicleType.MOTOR) "GoFun Ride" else "GoFun Car"
        val metodeBayar = if (selectedPayment == PaymentMethod.SALDO) "Saldo" else "COD"
        tvBtnPesanLabel.text = "Pesan $namaKendaraan · ${formatRupiah(hargaSaatIni)} · $metodeBayar"
    }

    // ── UI listeners ──────────────────────────────────────────────────────────

    private fun setupListeners() {
        ivBack.setOnClickListener { finish() }

        // Re-center on the device's current GPS location as the pickup point.
        btnMyLocation.setOnClickListener {
            // Releases focus first so the pickup field does not keep its keyboard while GPS
            // repositions the pickup.
            releaseFieldFocus()
            setSelectionMode(SelectionMode.PICKUP, focusSearch = false)
            centerMapToCurrentLocation()
        }

        ivToggleCard.setOnClickListener { setCardCollapsed(!cardCollapsed) }

        optionMotor.setOnClickListener   { selectVehicle(VehicleType.MOTOR) }
        optionMobil.setOnClickListener   { selectVehicle(VehicleType.MOBIL) }
        optionPaySaldo.setOnClickListener { trySelectPayment(PaymentMethod.SALDO) }
        optionPayCod.setOnClickListener   { trySelectPayment(PaymentMethod.COD) }
        btnPesanSekarang.setOnClickListener { handlePesanSekarang() }
    }

    /**
     * Re-checks the payment method because switching to the costlier car can make the balance too
     * low.
     */
    private fun selectVehicle(vehicle: VehicleType) {
        selectedVehicle = vehicle
        optionMotor.setBackgroundResource(if (vehicle == VehicleType.MOTOR) R.drawable.bg_vehicle_selected else R.drawable.bg_vehicle_unselected)
        optionMobil.setBackgroundResource(if (vehicle == VehicleType.MOBIL) R.drawable.bg_vehicle_selected else R.drawable.bg_vehicle_unselected)
        updatePesanButtonLabel()
        validatePaymentMethodAgainstSaldo()
    }

    private fun trySelectPayment(method: PaymentMethod) {
        if (method == PaymentMethod.SALDO) {
            val hargaSaatIni = hitungHarga(jarakKm, selectedVehicle)
            // A refused SALDO choice is converted to COD rather than leaving the previous method.
            if (currentSaldo < hargaSaatIni) {
                Toast.makeText(this, "Saldo tidak cukup. Silakan top up atau gunakan COD", Toast.LENGTH_LONG).show()
                setPaymentMethod(PaymentMethod.COD)
                return
            }
        }
        setPaymentMethod(method)
    }

    /**
     * Called after a recalculation, a vehicle change and a balance load. It only ever moves SALDO
     * to COD, never back.
     */
    private fun validatePaymentMethodAgainstSaldo() {
        if (selectedPayment == PaymentMethod.SALDO) {
            val hargaSaatIni = hitungHarga(jarakKm, selectedVehicle)
            if (currentSaldo < hargaSaatIni) {
                setPaymentMethod(PaymentMethod.COD)
                Toast.makeText(this, "Saldo tidak cukup, otomatis dialihkan ke COD", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Performs no balance check of its own; callers validate before or after calling it.
     */
    private fun setPaymentMethod(method: PaymentMethod) {
        selectedPayment = method
        optionPaySaldo.setBackgroundResource(if (method == PaymentMethod.SALDO) R.drawable.bg_vehicle_selected else R.drawable.bg_vehicle_unselected)
        optionPayCod.setBackgroundResource(if (method == PaymentMethod.COD) R.drawable.bg_vehicle_selected else R.drawable.bg_vehicle_unselected)
        updatePesanButtonLabel()
    }

    // ── Location ──────────────────────────────────────────────────────────────

    private fun requestLocationPermission() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // With permission already granted it centers immediately; otherwise the launcher callback
        // does.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            centerMapToCurrentLocation()
        } else {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun centerMapToCurrentLocation() {
        // Returns quietly without permission, so the button does nothing until permission is
        // granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        // lastLocation gives the cached fix, which can be null when none exists; that case ends in
        // the toast.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                val lat = location.latitude
                val lng = location.longitude
                // Drop the focus from the search box, then move the map to
                // the GPS point.
                releaseFieldFocus()
                setSelectionMode(SelectionMode.PICKUP, focusSearch = false)
                // LOADING_TEXT is set before the geocode, as in onMapSettled. The settle step
                // after animateTo then sees the same point and does not geocode twice.
                setPoint(SelectionMode.PICKUP, lat, lng, LOADING_TEXT)
                // Zooms in to 17 only if the map is farther out than 16.
                if (mapView.zoomLevelDouble < 16.0) mapView.controller.setZoom(17.0)
                mapView.controller.animateTo(GeoPoint(lat, lng))
                reverseAndApply(SelectionMode.PICKUP, lat, lng)
            } else {
                Toast.makeText(this, "Gagal memuat GPS, silakan geser peta manual", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ── Saldo & Firebase ──────────────────────────────────────────────────────

    private fun loadSaldo() {
        // Without a session user, nothing is loaded and currentSaldo stays 0.
        val userId = SessionManager.getUserId(this) ?: return
        database.child("users").child(userId).child("saldo").get().addOnSuccessListener { snapshot ->
            currentSaldo = snapshot.getValue(Long::class.java) ?: 0L
            tvSaldoTersedia.text = formatRupiah(currentSaldo)
            validatePaymentMethodAgainstSaldo()
        }
    }

    /**
     * The checks run in order: session, pickup, destination, address loading, then balance. The
     * first failing check shows its toast and stops.
     */
    private fun handlePesanSekarang() {
        if (isProcessingOrder) return

        val userId = SessionManager.getUserId(this)
        if (userId == null) {
            Toast.makeText(this, "Sesi habis, silakan login ulang", Toast.LENGTH_SHORT).show()
            return
        }

        if (pickupLat == 0.0) {
            Toast.makeText(this, "Lokasi penjemputan belum ditentukan", Toast.LENGTH_SHORT).show()
            return
        }

        if (destinationLat == 0.0) {
            Toast.makeText(this, "Silakan pilih lokasi tujuan terlebih dahulu", Toast.LENGTH_SHORT).show()
            return
        }

        if (pickupAddressText == LOADING_TEXT || destinationAddressText == LOADING_TEXT) {
            Toast.makeText(this, "Alamat sedang dimuat, tunggu sebentar", Toast.LENGTH_SHORT).show()
            return
        }

        val harga = hitungHarga(jarakKm, selectedVehicle)
        // A client-side check against the last loaded balance; the transaction checks again
        // against the stored value.
        if (selectedPayment == PaymentMethod.SALDO && currentSaldo < harga) {
            Toast.makeText(this, "Saldo tidak cukup, dialihkan ke COD", Toast.LENGTH_LONG).show()
            setPaymentMethod(PaymentMethod.COD)
            return
        }

        // Set before any asynchronous work so repeated taps return at the first check.
        isProcessingOrder = true
        btnPesanSekarang.isEnabled = false

        if (selectedPayment == PaymentMethod.SALDO) potongSaldoLaluPesan(userId, harga)
        else createOrderAndNavigate(userId, harga, selectedPayment)
    }

    // A ride paid by balance is written as paid, so the fare is taken first, atomically.
    private fun potongSaldoLaluPesan(userId: String, harga: Long) {
        // The transaction handler may run several times with fresh data; aborting leaves the
        // balance untouched and ends with committed false.
        database.child("users").child(userId).child("saldo").runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                val saldo = currentData.getValue(Long::class.java) ?: 0L
                if (saldo < harga) return Transaction.abort()
                currentData.value = saldo - harga
                return Transaction.success(currentData)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
                // Only a committed deduction leads to writing the order as paid.
                if (committed) return createOrderAndNavigate(userId, harga, PaymentMethod.SALDO)
                isProcessingOrder = false
                btnPesanSekarang.isEnabled = true
                Toast.makeText(this@OjekActivity, "Saldo tidak cukup", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * push creates a new child with a unique key, which becomes the order id used for both copies
     * and the tracking screen.
     */
    private fun createOrderAndNavigate(userId: String, harga: Long, metode: PaymentMethod) {
        val orderRef = database.child("orders").push()
        val orderId = orderRef.key ?: return

        // driverId starts empty and status starts as MENCARI_DRIVER. statusPembayaran is lunas for
        // balance payment and menunggu_cod otherwise.
        val orderData = hashMapOf<String, Any>(
            "orderId" to orderId,
            "userId" to userId,
            "driverId" to "",
            "kendaraan" to selectedVehicle.name,
            "metodePembayaran" to metode.name,
            "statusPembayaran" to (if (metode == PaymentMethod.SALDO) "lunas" else "menunggu_cod"),
            "pickupLat" to pickupLat,
            "pickupLng" to pickupLng,
            "pickupAlamat" to pickupAddressText,
            "destinationLat" to destinationLat,
            "destinationLng" to destinationLng,
            "destinationAlamat" to destinationAddressText,
            "jarakKm" to jarakKm,
            "harga" to harga,
            "status" to "MENCARI_DRIVER",
            "createdAt" to System.currentTimeMillis()
        )

        // A per-user copy of the same data, stored under the user's orderojek list and keyed by
        // the order id.
        val userOrderRef = database.child("users").child(userId).child("orderojek").child(orderId)

        // The user copy and the navigation happen only after the main order write succeeds. The
        // copy's own result is not awaited, and finish removes this screen from the back stack.
        orderRef.setValue(orderData).addOnSuccessListener {
            userOrderRef.setValue(orderData)
            val intent = Intent(this, TrackingOrderActivity::class.java)
            intent.putExtra("orderId", orderId)
            startActivity(intent)
            finish()
        }.addOnFailureListener { error ->
            isProcessingOrder = false
            btnPesanSekarang.isEnabled = true
            Toast.makeText(this, "Gagal membuat pesanan: ${error.message}", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val CARD_ANIM_MS = 220L
        private const val SHEET_ANIM_MS = 220L
        /**
         * The quiet time after the last scroll or zoom before the center is selected.
         */
        private const val SETTLE_DELAY_MS = 450L
        /**
         * The typing pause before a search runs.
         */
        private const val SEARCH_DEBOUNCE_MS = 600L
        /**
         * Serves as the marker of an unresolved address and is compared by equality in
         * onMapSettled and handlePesanSekarang.
         */
        private const val LOADING_TEXT = "Memuat alamat..."

        // Distance in km (3 m) under which a re-selection counts as the same point.
        private const val SAME_POINT_KM = 0.003

        // Vertical drag (dp) that collapses/expands the bottom sheet.
        private const val SHEET_SWIPE_DP = 24f
    }
}
