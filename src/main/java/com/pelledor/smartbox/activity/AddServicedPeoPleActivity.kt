/*
 * Lets the user create or edit a served person, then save or delete it through
 * ServicedPeopleViewModel. An existing person arrives as JSON in an intent extra. initData parses
 * it and copies it into the form. Typing in the ID card field updates the gender label, and the
 * relation comes from a choice dialog. savePerson checks the required fields and sends a string
 * map to the view model; confirmDeletePerson asks before deleting by id. Either success ends the
 * screen with RESULT_OK. bindPerson writes to views bound in initView, so initView must run before
 * initData.
 */
package com.pelledor.smartbox.activity

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.ServicedPersonBean
import com.pelledor.smartbox.databinding.ActivityAddServicedPeopleBinding
import com.pelledor.smartbox.vm.ServicedPeopleViewModel
import com.google.gson.Gson
import java.util.Calendar

class AddServicedPeoPleActivity : BaseKotlinActivity<ServicedPeopleViewModel, ActivityAddServicedPeopleBinding>() {

    companion object {
        /**
         * Key of the intent extra holding the person as JSON; it is private, so only this class
         * reads it.
         */
        private const val EXTRA_PERSON_JSON = "extra_person_json"
    }

    private lateinit var etName: EditText
    private lateinit var etIdCard: EditText
    private lateinit var etPhone: EditText
    private lateinit var tvGender: TextView
    private lateinit var tvRelation: TextView
    private lateinit var tvRelationLayout: android.view.View

    /**
     * Stays null for a new person, and also when the extra is missing or cannot be parsed.
     */
    private var editingPerson: ServicedPersonBean? = null
    private var gender = ""
    private var relation = ""

    override fun layoutId(): Int = R.layout.activity_add_serviced_people

    override fun initData() {
        // Blank or malformed JSON becomes null through runCatching, so the screen opens as an
        // empty new-person form instead of crashing.
        editingPerson = runCatching {
            intent.getStringExtra(EXTRA_PERSON_JSON)
                ?.takeUnless { it.isBlank() }
                ?.let { Gson().fromJson(it, ServicedPersonBean::class.java) }
        }.getOrNull()
        bindPerson(editingPerson)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs first because the listeners below and bindPerson all use these lateinit fields.
        bindFormViews()
        mBinding.ivBack.setOnClickListener { finish() }

        etIdCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Re-derives gender after every edit, so clearing the ID card also clears the gender.
            override fun afterTextChanged(s: Editable?) {
                updateGenderByIdCard(s?.toString().orEmpty())
            }
        })
        tvRelationLayout.setOnClickListener {
            showSingleChoice(
                "请选择被服务人关系",
                arrayOf("本人", "父母", "配偶", "子女", "亲属", "朋友", "其他")
            ) {
                relation = it
                tvRelation.text = "$it >"
            }
        }
        mBinding.btnSave.setOnClickListener { savePerson() }
        mBinding.btnDelete.setOnClickListener { confirmDeletePerson() }

        // Save and delete both report RESULT_OK, so the caller cannot tell them apart by the
        // result code.
        viewModel.saveSuccess.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        viewModel.deleteSuccess.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    override fun isFullScreen() = false

    override fun isHeader() = false

    private fun bindFormViews() {
        // Views are looked up by id with !!, so a layout missing any of these ids throws here.
        etName = mBinding.root.findViewById(R.id.etName)!!
        etIdCard = mBinding.root.findViewById(R.id.etIdCard)!!
        etPhone = mBinding.root.findViewById(R.id.etPhone)!!
        tvGender = mBinding.root.findViewById(R.id.tvGender)!!
        tvRelation = mBinding.root.findViewById(R.id.tvRelation)!!
        tvRelationLayout = mBinding.root.findViewById(R.id.layoutRelation)!!
    }

    private fun bindPerson(person: ServicedPersonBean?) {
        // Deleting is only offered for a person that already has an id
        mBinding.btnDelete.visibility = if (person?.id?.let { it.isBlank() } == false) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
        if (person == null) {
            return
        }
        etName.setText(person.displayName)
        // Setting the ID card fires the watcher attached in initView, which derives a gender; the
        // assignment of displayGender below then replaces that value.
        etIdCard.setText(person.displayIdCard)
        etPhone.setText(person.displayPhone)
        gender = person.displayGender
        relation = person.displayRelation
        mBinding.switchMinor.isChecked = person.displayMinor
        tvGender.text = if (gender.isBlank()) "输入身份证后自动识别" else gender
        tvRelation.text = if (relation.isBlank()) "请选择被服务人关系 >" else "$relation >"
    }

    /**
     * Passes the chosen label text, not its index, to onSelected, and dismisses the dialog
     * afterwards.
     */
    private fun showSingleChoice(title: String, items: Array<String>, onSelected: (String) -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setItems(items) { dialog, which ->
                onSelected(items[which])
                dialog.dismiss()
            }
            .show()
    }

    // The 17th character of the ID card number is odd for men and even for women
    fun updateGenderByIdCard(idCard: String) {
        gender = ""
        if (idCard.length < 17) {
            tvGender.text = "输入身份证后自动识别"
            return
        }
        // Index 16 is the 17th character; a non-digit there leaves gender blank. For example, a
        // '3' is odd, so the gender becomes 男.
        val number = idCard.getOrNull(16)?.digitToIntOrNull() ?: return
        gender = if (number % 2 == 0) "女" else "男"
        tvGender.text = gender
    }

    private fun savePerson() {
        val name = etName.text?.toString()?.trim().orEmpty()
        val idCard = etIdCard.text?.toString()?.trim().orEmpty()
        val phone = etPhone.text?.toString()?.trim().orEmpty()
        if (name.isBlank()) {
            CommonUiHelper.showToast("请输入姓名")
            return
        }
        if (idCard.isBlank()) {
            CommonUiHelper.showToast("请输入身份证号码")
            return
        }
        if (phone.isBlank()) {
            CommonUiHelper.showToast("请填写被服务人联系电话")
            return
        }
        if (relation.isBlank()) {
            CommonUiHelper.showToast("请选择被服务人关系")
            return
        }
        // Gender and age go in as strings. Gender is 1, 2 or 0, and age is 0 when it cannot be
        // parsed. The relation goes in under the name that the served-people list reads back.
        val form = linkedMapOf<String, String>(
            "name" to name,
            "phone" to phone,
            "idCardNo" to idCard,
            "gender" to genderCode(gender).toString(),
            "age" to calculateAge(idCard).toString(),
            "relation" to relation,
            "minor" to mBinding.switchMinor.isChecked.toString()
        ).apply {
            // The id is added last, and only when editing a person whose id is not blank, so a new
            // person's form carries no id key.
            editingPerson?.id?.takeIf { !it.isBlank() }?.let { put("id", it) }
        }
        viewModel.saveServicedPerson(form)
    }

    private fun confirmDeletePerson() {
        // The id is captured before the dialog opens, so the positive button deletes exactly the
        // id checked here.
        val personId = editingPerson?.id.orEmpty()
        if (personId.isBlank()) {
            CommonUiHelper.showToast("未找到被服务人ID，无法删除")
            return
        }
        AlertDialog.Builder(this)
            .setTitle("删除被服务人")
            .setMessage("确定删除该被服务人吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ ->
                viewModel.deleteServicedPerson(personId)
            }
            .show()
    }

    /**
     * Only the two labels set by updateGenderByIdCard or loaded from the bean map to 1 and 2;
     * blank or any other text gives 0.
     */
    private fun genderCode(name: String): Int = when (name) {
        "男" -> 1
        "女" -> 2
        else -> 0
    }

    // Birth date is taken from characters 7-14 (yyyyMMdd) of the ID card number
    private fun calculateAge(idCard: String): Int {
        // The length check keeps substring(6, 14) in bounds; a non-numeric year, month or day also
        // yields 0.
        if (idCard.length < 14) return 0
        val birthYear = idCard.substring(6, 10).toIntOrNull() ?: return 0
        val birthMonth = idCard.substring(10, 12).toIntOrNull() ?: return 0
        val birthDay = idCard.substring(12, 14).toIntOrNull() ?: return 0
        val today = Calendar.getInstance()
        var age = today.get(Calendar.YEAR) - birthYear
        // Calendar.MONTH is zero-based, so 1 is added to compare it with the 1–12 month from the
        // ID card.
        val currentMonth = today.get(Calendar.MONTH) + 1
        val currentDay = today.get(Calendar.DAY_OF_MONTH)
        // A birthday not yet reached this year subtracts one. For example, with birth month 6, day
        // 15 and a current month of 3, the age is one less than the year difference. A birth year
        // in the future is clamped to 0.
        if (currentMonth < birthMonth || currentMonth == birthMonth && currentDay < birthDay) age--
        return age.coerceAtLeast(0)
    }
}
