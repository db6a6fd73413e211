/*
 * Displays a static contact screen: onCreateView inflates frag_contact_us without attaching it to
 * the container, and the fragment adds no behaviour of its own.
 */
package com.zalvilix.bharatiagri.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalvilix.bharatiagri.R

class ContactUsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_contact_us, container, false)
    }
}
