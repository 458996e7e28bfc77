/*
 * Lets the user pick a motorcycle or car ride, shows the fixed price of that choice, and opens the
 * matching booking screen. onCreate binds the views, attaches the listeners, then calls
 * selectMotor so a choice and a price are shown before any tap. selectMotor and selectMobil follow
 * one pattern: set selectedVehicle, restyle both cards and both check icons, then refresh the
 * price from that field. processOrder reads the same field to choose which activity to start,
 * passing the price along as an Int extra.
 */
package com.sysalin.serbawisata

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

class OrderTravelActivity : AppCompatActivity() {

    // Views
    private lateinit var ivBack: ImageView
    private lateinit var cardMotor: ConstraintLayout
    private lateinit var cardMobil: ConstraintLayout
    private lateinit var ivMotorCheck: ImageView
    private lateinit var ivMobilCheck: ImageView
    private lateinit var tvTotalPrice: TextView
    private lateinit var btnOrder: FrameLayout

    // Data
    private var selectedVehicle = VehicleType.MOTOR
    /**
     * Whole rupiah as Int; the same value is displayed and sent as vehicle_price.
     */
    private val motorPrice = 15000
    private val mobilPrice = 35000

    private enum class VehicleType {
        MOTOR, MOBIL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_travel)

        // Views are bound first because the listeners and the default selection touch lateinit
        // fields that would throw if still unassigned.
        initViews()
        setupClickListeners()
        selectMotor() // Default selection
    }

    private fun initViews() {
        ivBack = findViewById(R.id.ivBack)
        cardMotor = findViewById(R.id.cardMotor)
        cardMobil = findViewById(R.id.cardMobil)
        ivMotorCheck = findViewById(R.id.ivMotorCheck)
        ivMobilCheck = findViewById(R.id.ivMobilCheck)
        tvTotalPrice = findViewById(R.id.tvTotalPrice)
        btnOrder = findViewById(R.id.btnOrder)
    }

    private fun setupClickListeners() {
        ivBack.setOnClickListener {
            finish()
        }

        cardMotor.setOnClickListener {
            selectMotor()
        }

        cardMobil.setOnClickListener {
            selectMobil()
        }

        btnOrder.setOnClickListener {
            processOrder()
        }
    }

    private fun selectMotor() {
        // Both cards and both icons are set on every call, not only the tapped one, so repeated
        // taps leave a consistent state.
        selectedVehicle = VehicleType.MOTOR

        // Update card backgrounds
        cardMotor.background = ContextCompat.getDrawable(this, R.drawable.bg_option_card_selected)
        cardMobil.background = ContextCompat.getDrawable(this, R.drawable.bg_option_card_unselected)

        // Update checkboxes with color filter
        ivMotorCheck.setImageResource(android.R.drawable.checkbox_on_background)
        ivMobilCheck.setImageResource(android.R.drawable.checkbox_off_background)
        // The tint recolours the platform checkbox icon; the other icon gets the opposite tint.
        ivMotorCheck.setColorFilter(Color.rgb(46, 159, 214)) // Blue
        ivMobilCheck.setColorFilter(Color.rgb(199, 213, 229)) // Gray

        updateTotalPrice()
    }

    private fun selectMobil() {
        selectedVehicle = VehicleType.MOBIL

        // Update card backgrounds
        cardMotor.background = ContextCompat.getDrawable(this, R.drawable.bg_option_card_unselected)
        cardMobil.background = ContextCompat.getDrawable(this, R.drawable.bg_option_card_selected)

        // Update checkboxes with color filter
        ivMotorCheck.setImageResource(android.R.drawable.checkbox_off_background)
        ivMobilCheck.setImageResource(android.R.drawable.checkbox_on_background)
        ivMotorCheck.setColorFilter(Color.rgb(199, 213, 229)) // Gray
        ivMobilCheck.setColorFilter(Color.rgb(46, 159, 214)) // Blue

        updateTotalPrice()
    }

    private fun updateTotalPrice() {
        // The when is exhaustive over the enum, so a new VehicleType will not compile here until
        // it is given a price.
        val price = when (selectedVehicle) {
            VehicleType.MOTOR -> motorPrice
            VehicleType.MOBIL -> mobilPrice
        }
        tvTotalPrice.text = formatRupiah(price)
    }

    private fun processOrder() {
        // This activity is not finished, so pressing back from the next screen returns here with
        // the choice intact.
        when (selectedVehicle) {
            VehicleType.MOTOR -> openOjekActivity()
            VehicleType.MOBIL -> openCarActivity()
        }
    }

    private fun openOjekActivity() {
        val intent = Intent(this, OjekActivity::class.java).apply {
            // The type string is "motor" here and "car" in openCarActivity, not the enum names.
            putExtra("vehicle_type", "motor")
            putExtra("vehicle_name", "GoFun Motorcycle")
            putExtra("vehicle_price", motorPrice)
        }
        startActivity(intent)
    }

    private fun openCarActivity() {
        val intent = Intent(this, CarActivity::class.java).apply {
            putExtra("vehicle_type", "car")
            putExtra("vehicle_name", "GoFun Car")
            putExtra("vehicle_price", mobilPrice)
        }
        startActivity(intent)
    }

    private fun formatRupiah(amount: Int): String {
        // The digits are grouped with the default locale's separator, then commas become dots. For
        // example, 35000 formats as "35,000" in a comma-grouping locale and ends as "Rp35.000".
        return "Rp${String.format("%,d", amount).replace(",", ".")}"
    }
}
