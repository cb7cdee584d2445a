/*
 * Shows categories in eight grids, grouped by each category's parent id. initView either parses a
 * cached JSON category string from SP or asks NotesViewModel to load the list. On each LiveData
 * emission it copies the entries into new Data objects with a text parentId. Both routes end in
 * setPptTypeList, which empties and refills the eight list fields, then builds one adapter per
 * list and attaches it to its RecyclerView. Tapping a category plays a click sound and opens
 * ListScbActivity with that category's id and name.
 */
package com.lf.yao.acitivty.frgment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lf.yao.R
import com.lf.yao.acitivty.ListScbActivity
import com.lf.yao.acitivty.NotesViewModel
import com.lf.yao.acitivty.SearchSCBActivity
import com.lf.yao.acitivty.adapter.BaseRecyclerHolder
import com.lf.yao.acitivty.adapter.PptTypeListAdapter
import com.lf.yao.acitivty.base.BaseFragment
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.databinding.FrgmentHomeScbBinding
import com.lf.yao.other.SP
import com.lf.yao.other.info.PptTypeInfo
import me.simple.ktx.isNotNullAndEmpty

class SCBHomeFragment : BaseFragment<FrgmentHomeScbBinding>(FrgmentHomeScbBinding::inflate) {

    /**
     * Created directly with the fragment rather than through a ViewModel provider, so it lives as
     * long as this fragment object.
     */
    val viewModel = NotesViewModel()

    /**
     * Holds the entries whose parentId is "77". setPptTypeList refills it, and the first adapter's
     * onBindView reads it by position, so it must match what that adapter was given.
     */
    var enterpriseList:  MutableList<PptTypeInfo.Data> = mutableListOf<PptTypeInfo.Data>()

    /**
     * Entries with parentId "78", shown in mRecyclerView02.
     */
    var educationList:  MutableList<PptTypeInfo.Data> = mutableListOf<PptTypeInfo.Data>()

    /**
     * Entries with parentId "79", shown in mRecyclerView03.
     */
    var medicineList:  MutableList<PptTypeInfo.Data> = mutableListOf<PptTypeInfo.Data>()

    /**
     * Entries with parentId "109", shown in mRecyclerView04.
     */
    var industryList:  MutableList<PptTypeInfo.Data> = mutableListOf<PptTypeInfo.Data>()

    /**
     * Entries with parentId "110", shown in mRecyclerView05.
     */
    var newYearList:  MutableList<PptTypeInfo.Data> = mutableListOf<PptTypeInfo.Data>()

    /**
     * Entries with parentId "111", shown in mRecyclerView06.
     */
    var commonList:  MutableList<PptTypeInfo.Data> = mutableListOf<PptTypeInfo.Data>()

    /**
     * Entries with parentId "112", shown in mRecyclerView07.
     */
    var studyList:  MutableList<PptTypeInfo.Data> = mutableListOf<PptTypeInfo.Data>()

    /**
     * Entries with parentId "113", shown in mRecyclerView08.
     */
    var schoolList:  MutableList<PptTypeInfo.Data> = mutableListOf<PptTypeInfo.Data>()

  override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

    }


    companion object {
        /**
         * Takes no arguments and puts nothing in the fragment's arguments.
         */
        fun newInstance(): SCBHomeFragment {
            return SCBHomeFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All view setup runs from here, once per created view.
        initView();
    }

    fun initView() {

        this.setListener();

        //清空缓存的分类
        SP.mPptCategory = null

 // Chooses between the cached JSON in SP and a fresh load through the view model.
 if (SP.mPptCategory.isNotNullAndEmpty() ) {
// The anonymous TypeToken subclass keeps the element type at runtime so Gson builds a list of
// PptTypeInfo.Data instead of generic maps.
val list = Gson().fromJson<List<PptTypeInfo.Data>>(SP.mPptCategory, object : TypeToken<List<PptTypeInfo.Data?>?>(){}.type)

     setPptTypeList(list)
}else {

// This is created once, outside the observer; every emission empties and refills it before it is
// handed to setPptTypeList.
val pptTypeList:  MutableList<PptTypeInfo.Data> = mutableListOf<PptTypeInfo.Data>()

     // Starts the load; results arrive later through mNotesTypeListInfo, not as a return value.
     viewModel.getScbTypeList(requireActivity())

    // The observer is bound to this fragment's view, so a recreated view doesn't add a second one.
    viewModel.mNotesTypeListInfo.observe(viewLifecycleOwner) { list ->
pptTypeList.clear()
// list!! throws if the LiveData emits null.
for (info in list!!) {
// Each entry is copied into a new Data object, so the grids never hold the view model's own
// objects.
val  typeData = PptTypeInfo.Data()

// The id is stored as text because setPptTypeList matches parentId against strings. info!! throws
// if the observed list holds a null entry.
typeData.parentId = ""+ info!!.parentId.toString()
// The description is left blank and is not shown by any adapter here.
typeData.typeDesc = ""
typeData.typeId = info.typeId
typeData.typeName = info.typeName

 pptTypeList.add(typeData)

}
// Runs on every emission, so each new result rebuilds all eight grids.
setPptTypeList(pptTypeList)
}
}
        // The search box opens SearchSCBActivity and does not filter the grids here.
        binding.llSousuo.setOnClickListener {  //搜索框
            SearchSCBActivity.launch(requireActivity())
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

    }


    fun setListener() {


    }


    /**
     * Sorts data into the eight list fields by parentId, then creates a new adapter for each list
     * and sets it on the matching RecyclerView. Calling it again replaces every adapter, and
     * clearing first keeps entries from a previous call from staying behind.
     */
    private fun setPptTypeList(data:  List<PptTypeInfo.Data>) {

        enterpriseList.clear()
        educationList.clear()
        medicineList.clear()
        industryList.clear()
        newYearList.clear()
        commonList.clear()
        studyList.clear()
        schoolList.clear()

        // For an empty list the range 0..-1 is empty, so nothing is added and all eight grids end
        // up blank.
        for (i1 in 0..data.size -1){

           var mData = data[i1]
            // Matches by string equality. A parentId of 109 stored as text "109" matches the
            // ""+109 branch. Any parentId outside these eight values is dropped, and duplicates
            // are all kept.
            when(mData.parentId){
                "77"->{
                    enterpriseList.add(mData)
                }
                "78"->{
                    educationList.add(mData)

                }
                "79"->{
                    medicineList.add(mData)

                }
                ""+109->{
                    industryList.add(mData)

                }
                ""+110->{
                    newYearList.add(mData)

                }
                ""+111->{
                    commonList.add(mData)

                }
                ""+112->{
                    studyList.add(mData)

                }
                ""+113->{
                    schoolList.add(mData)

                }
            }
        }
            /**
             * 企业管理
             */
            var mEnterpriseAdapter: PptTypeListAdapter = object : PptTypeListAdapter(requireActivity()) {
                // position indexes the enterpriseList field directly, so the list must not change
                // without the adapter being told.
                override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

                    val data = enterpriseList[position]
                    var tvText = holder.getView<TextView>(R.id.tv_status_text)
                    tvText.text = data.typeName
                    tvText.setOnClickListener {
                        SoundEffectManager.playClick();

                        // activity!! throws if the fragment is detached when the tap arrives. The
                        // typeId goes through toInt() before it is turned back into text for the
                        // launch.
                        ListScbActivity.launch(activity!!,data.typeId.toInt().toString(),data.typeName)
                    }
                }
            }
        // Gives the adapter the same list instance that onBindView reads from.
        mEnterpriseAdapter.updateData(enterpriseList)

            // The first group is laid out in three vertical columns; the other seven use two.
            binding.mRecyclerView01.setLayoutManager( StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            binding.mRecyclerView01.setAdapter(mEnterpriseAdapter)
            // The adapter is already set with its data, so this call only asks for a redraw of the
            // whole list.
            mEnterpriseAdapter.notifyDataSetChanged()


            /**
             * 2
             */
            var mEducationAdapter: PptTypeListAdapter = object : PptTypeListAdapter(requireActivity()) {
                override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

                    // Reads educationList by position, in the same way as the first adapter.
                    val data = educationList[position]
                    var tvText = holder.getView<TextView>(R.id.tv_status_text)
                    tvText.text = data.typeName
                    tvText.setOnClickListener {
                        SoundEffectManager.playClick();

                        // Same launch as the first grid: click sound, then ListScbActivity with
                        // the integer id and the name.
                        ListScbActivity.launch(activity!!,data.typeId.toInt().toString(),data.typeName)
                    }
                }
            }
            mEducationAdapter.updateData(educationList)

            // Two vertical staggered columns.
            binding.mRecyclerView02.setLayoutManager( StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            binding.mRecyclerView02.setAdapter(mEducationAdapter)
            mEducationAdapter.notifyDataSetChanged()

            /**
             * 3
             */
            var mMedicineAdapter: PptTypeListAdapter = object : PptTypeListAdapter(requireActivity()) {
                override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

                    // Reads medicineList by position.
                    val data = medicineList[position]
                    var tvText = holder.getView<TextView>(R.id.tv_status_text)
                    tvText.text = data.typeName
                    tvText.setOnClickListener {
                        SoundEffectManager.playClick();

                        ListScbActivity.launch(activity!!,data.typeId.toInt().toString(),data.typeName)
                    }
                }
            }
            mMedicineAdapter.updateData(medicineList)

            binding.mRecyclerView03.setLayoutManager( StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            binding.mRecyclerView03.setAdapter(mMedicineAdapter)
            mMedicineAdapter.notifyDataSetChanged()


        /**
         * 4
         */
        var mIndustryAdapter: PptTypeListAdapter = object : PptTypeListAdapter(requireActivity()) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

                // Reads industryList by position, the parentId "109" group.
                val data = industryList[position]
                var tvText = holder.getView<TextView>(R.id.tv_status_text)
                tvText.text = data.typeName
                tvText.setOnClickListener {
                    SoundEffectManager.playClick();

                    ListScbActivity.launch(activity!!,data.typeId.toInt().toString(),data.typeName)
                }
            }
        }
        mIndustryAdapter.updateData(industryList)

        // Two vertical staggered columns.
        binding.mRecyclerView04.setLayoutManager( StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.mRecyclerView04.setAdapter(mIndustryAdapter)
        mIndustryAdapter.notifyDataSetChanged()


        /**
         * 5
         */
        var mNewYearAdapter: PptTypeListAdapter = object : PptTypeListAdapter(requireActivity()) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

                // Reads newYearList by position, the parentId "110" group.
                val data = newYearList[position]
                var tvText = holder.getView<TextView>(R.id.tv_status_text)
                tvText.text = data.typeName
                tvText.setOnClickListener {
                    SoundEffectManager.playClick();

                    ListScbActivity.launch(activity!!,data.typeId.toInt().toString(),data.typeName)
                }
            }
        }
        mNewYearAdapter.updateData(newYearList)

        binding.mRecyclerView05.setLayoutManager( StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.mRecyclerView05.setAdapter(mNewYearAdapter)
        mNewYearAdapter.notifyDataSetChanged()

        /**
         * 6
         */
        var mCommonAdapter: PptTypeListAdapter = object : PptTypeListAdapter(requireActivity()) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

                // Reads commonList by position, the parentId "111" group.
                val data = commonList[position]
                var tvText = holder.getView<TextView>(R.id.tv_status_text)
                tvText.text = data.typeName
                tvText.setOnClickListener {
                    SoundEffectManager.playClick();

                    ListScbActivity.launch(activity!!,data.typeId.toInt().toString(),data.typeName)
                }
            }
        }
        mCommonAdapter.updateData(commonList)

        binding.mRecyclerView06.setLayoutManager( StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.mRecyclerView06.setAdapter(mCommonAdapter)
        mCommonAdapter.notifyDataSetChanged()
        /**
         * 7
         */
        var mStudyAdapter: PptTypeListAdapter = object : PptTypeListAdapter(requireActivity()) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

                // Reads studyList by position, the parentId "112" group.
                val data = studyList[position]
                var tvText = holder.getView<TextView>(R.id.tv_status_text)
                tvText.text = data.typeName
                tvText.setOnClickListener {
                    SoundEffectManager.playClick();

                    ListScbActivity.launch(activity!!,data.typeId.toInt().toString(),data.typeName)
                }
            }
        }
        mStudyAdapter.updateData(studyList)

        binding.mRecyclerView07.setLayoutManager( StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.mRecyclerView07.setAdapter(mStudyAdapter)
        mStudyAdapter.notifyDataSetChanged()

        /**
         * 8
         */
        var mSchoolAdapter: PptTypeListAdapter = object : PptTypeListAdapter(requireActivity()) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

                // Reads schoolList by position, the parentId "113" group.
                val data = schoolList[position]
                var tvText = holder.getView<TextView>(R.id.tv_status_text)
                tvText.text = data.typeName
                tvText.setOnClickListener {
                    SoundEffectManager.playClick();

                    ListScbActivity.launch(activity!!,data.typeId.toInt().toString(),data.typeName)
                }
            }
        }
        mSchoolAdapter.updateData(schoolList)

        // The last grid is set up in the same way as grids two to seven, with two vertical
        // columns.
        binding.mRecyclerView08.setLayoutManager( StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.mRecyclerView08.setAdapter(mSchoolAdapter)
        mSchoolAdapter.notifyDataSetChanged()
    }



}
