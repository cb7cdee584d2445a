// Replacement for the removed kotlin-android-extensions synthetic properties of layout
// vip_top_hy2: each looks its view up by id in the activity, as the plugin's did.
package kotlinx.android.synthetic.main.vip_top_hy2

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lf.yao.R

/**
 * The plugin cached found views per activity; these getters call findViewById on every read.
 */
val Activity.ll_vip_1: LinearLayout get() = findViewById(R.id.ll_vip_1)
val Activity.ll_vip_2: LinearLayout get() = findViewById(R.id.ll_vip_2)
val Activity.ll_vip_3: LinearLayout get() = findViewById(R.id.ll_vip_3)
val Activity.iv_vip_type1: ImageView get() = findViewById(R.id.iv_vip_type1)
val Activity.iv_vip_type2: ImageView get() = findViewById(R.id.iv_vip_type2)
val Activity.iv_vip_type3: ImageView get() = findViewById(R.id.iv_vip_type3)
val Activity.tv_price_yuan1: TextView get() = findViewById(R.id.tv_price_yuan1)
val Activity.tv_price_yuan2: TextView get() = findViewById(R.id.tv_price_yuan2)
val Activity.tv_price_yuan3: TextView get() = findViewById(R.id.tv_price_yuan3)
val Activity.tv_price_number1: TextView get() = findViewById(R.id.tv_price_number1)
val Activity.tv_price_number2: TextView get() = findViewById(R.id.tv_price_number2)
val Activity.tv_price_number3: TextView get() = findViewById(R.id.tv_price_number3)
