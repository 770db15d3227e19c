package com.norrelia.ui.login

import androidx.appcompat.app.AppCompatActivity

class LoginActivity : AppCompatActivity()
