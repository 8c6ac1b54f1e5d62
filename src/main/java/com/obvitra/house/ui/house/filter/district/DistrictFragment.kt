/*
 * A filter panel lets the user pick a district and one or more of its streets, and sends the
 * choice back through the fragment result API. Initial selections come from the fragment's
 * arguments and from the district LiveData in the activity-scoped MainViewModel. getDistrictList
 * copies the loaded districts, marks the selected ones, and feeds the district and street
 * adapters. District clicks swap the street list, street clicks keep the "不限" entry exclusive, and
 * both reset and confirm end in resetOrConfirm. Selection lives in the mutable selected flags of
 * the adapters' current list items, so each change is followed by notifyItemChanged for the
 * affected row.
 */
package com.obvitra.house.ui.house.filter.district

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.FragmentHouseFilterDistrictBinding
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.City
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.Street
import jetpack.aac.viewmodel.MainViewModel

@AndroidEntryPoint(Fragment::class)
class DistrictFragment : Hilt_DistrictFragment() {

    companion object {
        /**
         * The class name serves as the fragment-result key, so the listening side must register
         * under this same string to receive the bundle from resetOrConfirm.
         */
        val requestKey = DistrictFragment::class.java.name
    }

    private val viewModel by activityViewModels<MainViewModel>()
    private var _binding: FragmentHouseFilterDistrictBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on
     * the !! assertion.
     */
    private val binding get() = _binding!!

    private val cityAdapter: CityAdapter = CityAdapter {

    }

    private val districtAdapter: DistrictAdapter = DistrictAdapter {
        // The row's parent is cast to RecyclerView and its position is checked against
        // NO_POSITION, so a click arriving while the row has no adapter position is ignored.
        val rv = it.parent as RecyclerView
        val vh = rv.findContainingViewHolder(it)
        if (vh != null && vh.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            val position = vh.bindingAdapterPosition
            val adapter = vh.bindingAdapter as DistrictAdapter
            val item = adapter.currentList[position]
            // Makes the clicked district the only selected one. When the previously selected
            // district is cleared, its streets are reset so that only the first stays selected,
            // and the street adapter rows at those indices are refreshed.
            adapter.currentList.forEachIndexed { index, district ->
                if (index == position) {
                    if (!district.selected) {
                        district.selected = true
                        adapter.notifyItemChanged(position)
                    }
                } else if (district.selected) {
                    district.selected = false
                    adapter.notifyItemChanged(index)
                    district.listStreet?.let { list ->
                        streetAdapter.apply {
                            list.forEachIndexed { index, street ->
                                street.selected = index == 0
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
            }

            // Swaps in the clicked district's streets. Visibility is updated in the commit
            // callback so that itemCount reflects the new list, and a null street list hides the
            // column.
            streetAdapter.submitList(item.listStreet) {
                updateStreetVisibility()
            }
        }
    }

    private val streetAdapter: StreetAdapter = StreetAdapter {
        val rv = it.parent as RecyclerView
        val vh = rv.findContainingViewHolder(it)
        if (vh != null && vh.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            val position = vh.bindingAdapterPosition
            val adapter = vh.bindingAdapter as StreetAdapter
            val item = adapter.currentList[position]
            // The tapped street is toggled first, and the branches below then adjust the "不限"
            // entry to match the new state.
            item.selected = !item.selected
            adapter.notifyItemChanged(position)

            // Keep the "不限" (unrestricted) option mutually exclusive with specific streets
            if (adapter.currentList.none { street -> street.selected }) {
                val first = adapter.currentList.firstOrNull()
                adapter.currentList.forEachIndexed { index, street ->
                    if (street.name == "不限") {
                        first?.selected = true
                        adapter.notifyItemChanged(index)
                        return@StreetAdapter
                    }
                }
            } else if (item.name != "不限") {
                val first = adapter.currentList.firstOrNull()
                adapter.currentList.forEachIndexed { index, street ->
                    if (street.name == "不限") {
                        if (first != null && first.selected) {
                            first.selected = false
                            adapter.notifyItemChanged(index)
                        }
                        return@StreetAdapter
                    }
                }
            } else {
                adapter.currentList.forEachIndexed { index, street ->
                    if (street.name != "不限") {
                        if (street.selected) {
                            street.selected = !street.selected
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    private fun updateStreetVisibility() {
        binding.rvStreet.visibility = if (streetAdapter.itemCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Each of these reads the arguments on every access and is null when there are no arguments or
     * the key is absent.
     */
    private val cityId: String?
        get() = arguments?.getString("cityId")
    private val areaId: String?
        get() = arguments?.getString("areaId")
    private val streetTag: Array<String>?
        get() = arguments?.getStringArray("streetTag")
    private val communityId: String?
        get() = arguments?.getString("communityId")
    private val type: String?
        get() = arguments?.getString("type")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHouseFilterDistrictBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            rvCity.adapter = cityAdapter
            rvDistrict.adapter = this@DistrictFragment.districtAdapter
            rvStreet.adapter = streetAdapter
            tvReset.setOnClickListener {
                // Reset selects the first district and the first street and clears the rest. It
                // keeps the current street list in the adapter and hides the column directly
                // instead of going through updateStreetVisibility.
                rvStreet.visibility = View.GONE
                districtAdapter.currentList.forEachIndexed { index, district ->
                    if (index == 0) {
                        if (!district.selected) {
                            district.selected = true
                            districtAdapter.notifyItemChanged(index)
                        }
                    } else if (district.selected) {
                        district.selected = false
                        districtAdapter.notifyItemChanged(index)
                    }
                }
                streetAdapter.currentList.forEachIndexed { index, street ->
                    if (index == 0) {
                        if (!street.selected) {
                            street.selected = true
                            streetAdapter.notifyItemChanged(index)
                        }
                    } else if (street.selected) {
                        street.selected = false
                        streetAdapter.notifyItemChanged(index)
                    }
                }
                // Reset also publishes a result at once, so the listener sees the cleared filter
                // without a confirm tap.
                resetOrConfirm()
            }
            tvConfirm.setOnClickListener {
                resetOrConfirm()
            }
        }
        getCityList()
        getDistrictList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun resetOrConfirm() {
        // Entries with a blank id count as no choice, so a selected entry without an id yields no
        // target and adds no street tag.
        val target = districtAdapter.currentList.firstOrNull { district ->
            !district.id.isNullOrBlank() && district.selected
        }
        val list = streetAdapter.currentList.filter { street ->
            !street.id.isNullOrBlank() && street.selected
        }
        // More than one street gives a fixed multi-select label, and exactly one gives that
        // street's name. With no streets, the title is the district's name, or a fixed label when
        // no district with an id is selected.
        val title =
            if (list.size > 1) {
                "区域(多选)"
            } else if (list.size == 1) {
                list.first().name
            } else {
                if (target?.id.isNullOrBlank()) "区域" else target?.name
            }
        val areaId = target?.id
        val streetTag = list.map { it.id }.toTypedArray()
        // Two or more streets give "1" and exactly one street gives "2". No streets with a
        // district gives "1", and no streets without a district gives "0" if cityId is set,
        // otherwise an empty string. Example: areaId "a1" with streets "s1" and "s2" selected
        // gives type "1" and both ids in streetTag.
        val type: String
        if (list.size > 1) {
            type = "1"
        } else {
            if (list.isEmpty()) {
                if (areaId.isNullOrBlank()) {
                    type = if (cityId.isNullOrBlank()) "" else "0"
                } else {
                    type = "1"
                }
            } else {
                type = "2"
            }
        }
        // cityId is passed through unchanged from the arguments, and communityId is always sent
        // empty.
        val bundle = bundleOf(
            "title" to title,
            "cityId" to cityId,
            "areaId" to areaId,
            "streetTag" to streetTag,
            "communityId" to "",
            "type" to type
        )
        setFragmentResult(requestKey, bundle)
    }

    private fun getCityList() {
        // The city column only ever holds this single pre-selected entry with a blank id.
        val list = listOf(City("", "区域", selected = true))
        cityAdapter.submitList(list)
    }

    private fun getDistrictList() {
        // The arguments are read once here and captured by the observer, so each LiveData emission
        // rebuilds the selection from these initial values rather than from the user's taps.
        val cityId = this.cityId
        val areaId = this.areaId
        val streetTag = this.streetTag ?: emptyArray()
        val communityId = this.communityId
        val type = this.type
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and added again in the next onViewCreated.
        viewModel.districtLiveData.observe(viewLifecycleOwner) { result ->
            val listDistrict = result.getOrNull()?.map {
                // Streets are copied with copy before being marked, so the selection flags set
                // here land on the copies; a street is selected when its id is in streetTag.
                val listStreet = it.listStreet?.map { street ->
                    street.copy(selected = streetTag.contains(street.id))
                }
                if (listStreet != null) {
                    // When no street id matched, the first street is selected as the default.
                    if (!listStreet.any { it.selected }) {
                        listStreet.firstOrNull()?.selected = true
                    }
                }
                it.copy(
                    listStreet = listStreet,
                    selected = it.id == areaId
                )
            }?.apply {
                // Districts get the same fallback, so the first district is selected when areaId
                // matched none. Example: a null areaId and an empty streetTag leave the first
                // district and its first street selected.
                if (!any { it.selected }) {
                    firstOrNull()?.selected = true
                }
            }
            districtAdapter.submitList(listDistrict)
            // The street column shows the streets of whichever district ended up selected, and it
            // is hidden when that district has no street list.
            val listStreet = listDistrict
                ?.firstOrNull { it.selected }
                ?.listStreet
            streetAdapter.submitList(listStreet) {
                updateStreetVisibility()
            }
        }
    }

}
