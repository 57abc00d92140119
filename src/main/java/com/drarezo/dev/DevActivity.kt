/*
 * Builds a plain ListView in code from DeveloperBean's actions, one row per action title.
 */
package com.drarezo.dev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.branoro.activity.McBaseActivity

/**
 * The developer menu: every DeveloperBean action by its title; a tap runs it.
 */
class DevActivity : McBaseActivity() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, DevActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actions = DeveloperBean.getActions(this)
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, actions.map { it.title })
        // Rows follow the order of actions, so the tapped position indexes straight into the list
        // and runs that action's runnable on the main thread.
        list.setOnItemClickListener { _, _, position, _ -> actions[position].action.run() }
        setContentView(list)
        setToolbarTitle("Developer")
    }
}
