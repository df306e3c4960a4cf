/*
 * Lists the default nap plans in a vertical RecyclerView with dividers, and passes a tapped plan
 * to the hosting activity through NavigationHost. The binding lives only from onCreateView to
 * onDestroyView, and the adapter is attached in onActivityCreated, after the view exists.
 */
package me.pelrenia.oa.powernap.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import me.pelrenia.oa.powernap.NavigationHost
import me.pelrenia.oa.powernap.adapter.NapAdapter
import me.pelrenia.oa.powernap.binding.FragmentMainBinding
import me.pelrenia.oa.powernap.model.Nap
import me.pelrenia.oa.powernap.util.defaultPlans

/**
 * Displays a list of powernap plans.
 */
class NapListFragment : Fragment(), NapAdapter.OnNapClickListener {

    private var binding: FragmentMainBinding? = null
    /**
     * Set in onAttach only when the activity implements NavigationHost; otherwise onNapClick
     * throws on this uninitialized lateinit.
     */
    private lateinit var navigation: NavigationHost

    private fun getBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter gets this fragment as its click listener, so taps come back through
        // onNapClick.
        val adapter: NapAdapter = NapAdapter(defaultPlans(), this)
        with(getBinding().mainList) {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL
                )
            )
            setHasFixedSize(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NavigationHost) {
            navigation = context
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onNapClick(nap: Nap) {
        navigation.showNap(nap)
    }
}
