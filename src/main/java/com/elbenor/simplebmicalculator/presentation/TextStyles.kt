package com.elbenor.simplebmicalculator.presentation

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// No colour is set, so each text takes the content colour of the surface or card around it.
val headingTextStyle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold)
val displayStyle = TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Bold)
val labelTextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
val inputTextStyle = TextStyle(fontSize = 20.sp)
val normalTextStyle = TextStyle(fontSize = 16.sp)
val microTextStyle = TextStyle(fontSize = 12.sp)
